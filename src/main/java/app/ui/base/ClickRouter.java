/*
 * One click-listener type shared by many screens. Each constructor overload records a kind number
 * and the object it was built from; onClick switches on that number, casts the target back and
 * runs that screen's action. Actions range from finishing an activity or dismissing a dialog to
 * posting event-bus messages and reloading lists. Adding a target means a new constructor with an
 * unused kind and a matching case.
 */
package app.ui.base;

import android.app.Activity;
import android.view.View;

import analytics.EventReporter;
import app.core.MusicPlayer;
import app.util.AppUtils;
import app.utils.CommonUtils;
import event.EventBus;
import com.soltevik.bkgc.entity.response.CustomTextBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.ui.home.work.MyWorkFragment;
import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.order.OrderChannelsFragment;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureActivity;
import com.soltevik.bkgc.ui.selectfigure.SelectFigureDialog;
import com.soltevik.bkgc.ui.selectmusicfigure.MusicChannelFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import event.EventMessage;
import media.gallery.SharedInstance;
import ui.dialog.DiscountDialog;
import ui.dialog.SelectPhotoDialog;
import ui.dialog.TipDialog;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Fixed by the constructor at 0 to 15; it decides both the cast applied to target and the
     * action.
     */
    public final int kind;
    /**
     * Stored as Object, and only the case for its kind casts it, so kind and target type always
     * agree.
     */
    public final Object target;

    public ClickRouter(BaseActivity activity) {
        kind = 0;
        target = activity;
    }

    public ClickRouter(BaseDialog dialog) {
        kind = 1;
        target = dialog;
    }

    public ClickRouter(TipDialog dialog) {
        kind = 2;
        target = dialog;
    }

    public ClickRouter(SelectPhotoDialog dialog) {
        kind = 3;
        target = dialog;
    }

    public ClickRouter(DiscountDialog dialog) {
        kind = 4;
        target = dialog;
    }

    public ClickRouter(CustomTextBean bean) {
        kind = 5;
        target = bean;
    }

    public ClickRouter(GenerateActivity activity) {
        kind = 6;
        target = activity;
    }

    public ClickRouter(GeneratingActivity activity) {
        kind = 7;
        target = activity;
    }

    public ClickRouter(TextBean bean) {
        kind = 8;
        target = bean;
    }

    public ClickRouter(MyWorkFragment fragment) {
        kind = 9;
        target = fragment;
    }

    public ClickRouter(LoginActivity activity) {
        kind = 10;
        target = activity;
    }

    public ClickRouter(OrderChannelsFragment fragment) {
        kind = 11;
        target = fragment;
    }

    public ClickRouter(SelectFigureActivity activity) {
        kind = 12;
        target = activity;
    }

    public ClickRouter(SelectFigureDialog dialog) {
        kind = 13;
        target = dialog;
    }

    public ClickRouter(MusicChannelFragment fragment) {
        kind = 14;
        target = fragment;
    }

    public ClickRouter(com.soltevik.bkgc.ui.selectmusicfigure.SelectFigureDialog dialog) {
        kind = 15;
        target = dialog;
    }

    @Override
    public void onClick(View v) {
        // There is no default branch, and every kind a constructor can set has a case.
        switch (kind) {
            case 0:
                ((BaseActivity) target).finish();
                break;
            case 1:
                // Background taps on a BaseDialog dismiss it only while cancelableOutside is true.
                if (((BaseDialog) target).cancelableOutside) {
                    ((BaseDialog) target).dismiss();
                }
                break;
            case 2:
                ((TipDialog) target).dismiss();
                break;
            case 3:
                ((SelectPhotoDialog) target).dismiss();
                if (((SelectPhotoDialog) target).callback != null) {
                    ((SelectPhotoDialog) target).callback.accept(null);
                }
                break;
            case 4:
                // Dismisses, calls AppUtils.vibrate with 40, then passes true to the callback if
                // one is set.
                DiscountDialog dialog = (DiscountDialog) target;
                dialog.dismiss();
                AppUtils.vibrate(dialog.getContext(), 40L);
                if (dialog.callback != null) {
                    dialog.callback.accept(true);
                }
                break;
            case 5:
                // Posts message code 17 with the CustomTextBean itself. Kind 8 posts the same code
                // with a TextBean, so listeners have to tell them apart by payload type.
                EventBus.getInstance().post(new EventMessage(17, target));
                break;
            case 6:
                // Loads the next page of texts: it logs the click with digitalId, spins the
                // refresh icon and stamps loadStartTime first.
                GenerateActivity generateActivity = (GenerateActivity) target;
                EventReporter.Holder.INSTANCE.logEventWithCategory("generate_refresh_content_click", generateActivity.digitalId);
                generateActivity.refreshIcon.startAnimation(CommonUtils.createRotateAnimation(400));
                generateActivity.loadStartTime = System.currentTimeMillis();
                // Reading the holder makes sure the instance exists.
                SharedInstance mediaCache = SharedInstance.InstanceHolder.INSTANCE;
                // Playback stops and both adapter positions are set to -1 before the list reloads.
                MusicPlayer.InstanceHolder.INSTANCE.stop();
                generateActivity.textAdapter.setSelectedPosition(-1);
                generateActivity.textAdapter.setPlayingPosition(-1);
                AppUtils.vibrate(generateActivity, 20L);
                // page goes up before loadTextList(false) runs.
                generateActivity.page++;
                generateActivity.loadTextList(false);
                break;
            // Kinds 7 and 12 just finish their activity, as kind 2 just dismisses its TipDialog.
            case 7:
                ((GeneratingActivity) target).finish();
                break;
            case 8:
                EventBus.getInstance().post(new EventMessage(17, target));
                break;
            case 9:
                // Refresh is switched on and then triggered, and it stays enabled afterwards.
                SmartRefreshLayout refreshLayout = ((MyWorkFragment) target).refreshLayout;
                refreshLayout.setEnableRefresh(true);
                refreshLayout.autoRefresh();
                break;
            case 10:
                LoginActivity loginActivity = (LoginActivity) target;
                loginActivity.finish();
                // After login finishes, only launchType 1 opens HomeActivity, passing targetTab.
                if (loginActivity.launchType == 1) {
                    HomeActivity.launch(loginActivity, loginActivity.targetTab);
                }
                break;
            case 11:
                OrderChannelsFragment orderFragment = (OrderChannelsFragment) target;
                // getActivity is null once the fragment is detached, and an activity that is
                // already finishing is not finished again.
                if (orderFragment.getActivity() != null && !orderFragment.getActivity().isFinishing()) {
                    orderFragment.getActivity().finish();
                }
                break;
            case 12:
                ((SelectFigureActivity) target).finish();
                break;
            case 13:
                ((SelectFigureDialog) target).dismiss();
                break;
            case 14:
                // Null when the fragment is detached; nothing happens then.
                Activity activity = ((MusicChannelFragment) target).getActivity();
                if (activity != null) {
                    activity.finish();
                }
                break;
            // A different class from the SelectFigureDialog of kind 13, hence the qualified name.
            case 15:
                ((com.soltevik.bkgc.ui.selectmusicfigure.SelectFigureDialog) target).dismiss();
                break;
        }
    }
}
