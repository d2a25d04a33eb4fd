/*
 * Handles clicks on the promotion channels screen in one of two ways, fixed by the mode passed at
 * construction. Mode 0 closes the host activity, and any other mode opens a tip dialog explaining
 * how activation codes behave.
 */
package promotion.licence;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.ui.licences.PromotionChannelsFragment;

import ui.dialog.DispatchTask;
import ui.dialog.TipDialog;

public final class ChannelClickListener implements View.OnClickListener {

    public final PromotionChannelsFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                    Fragment fragment = this.fragment;
                // getActivity() returns null once the fragment is detached, so the finish call is
                // skipped in that case.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
                default:
                    BaseFragment fragment2 = this.fragment;
                TipDialog dialog2 = new TipDialog(fragment2.requireContext());
                // View.post queues the DispatchTask on the title view's message queue, so it runs
                // after this click handler returns and after show() below.
                dialog2.titleView.post(new DispatchTask(dialog2, "激活码说明", "每个激活码只能激活一次，复制后该激活码将进入锁定状态，用户激活后会解除锁定", null));
                dialog2.show();
                    }

                    }public ChannelClickListener(PromotionChannelsFragment fragment, int mode){
                        this.mode = mode;
                        this.fragment = fragment;
                        }
                    }
