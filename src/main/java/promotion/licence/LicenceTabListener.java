/*
 * Handles clicks on the licence list's controls, chosen by mode. Mode 0 starts the refresh
 * layout's automatic refresh, mode 1 selects the all tab, and any other mode selects the signal
 * tab. Selecting a tab swaps bold and regular type, text colour and background between the two
 * tabs, sets the fragment's allPlatform flag, and reloads with initData(true).
 */
package promotion.licence;

import android.view.View;

import com.soltevik.bkgc.ui.licences.LicencesFragment;
import com.knkelly.suno.R;

import app.util.AppUtils;

public final class LicenceTabListener implements View.OnClickListener {

    public final LicencesFragment fragment;
    public final int mode;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                    LicencesFragment fragment = this.fragment;
                // autoRefresh lets the refresh layout run its own refresh, so the reload goes
                // through whatever refresh listener is registered on that layout.
                fragment.refreshLayout.autoRefresh();
                return;
                case 1:
                    LicencesFragment fragment1 = this.fragment;
                AppUtils.setBoldTypeface(fragment1.allTab);
                AppUtils.setRegularTypeface(fragment1.signalTab);
                AppUtils.setTextColorRes(fragment1.allTab, R.color.cx_00);
                AppUtils.setTextColorRes(fragment1.signalTab, R.color.cx_50_ff);
                fragment1.allTab.setBackgroundResource(R.drawable.shape_00f4a0_06e5fc_conver_10);
                fragment1.signalTab.setBackgroundColor(fragment1.requireContext().getResources().getColor(R.color.transparent));
                // allPlatform is set before initData, so anything that reads it during that reload
                // sees the newly chosen tab. It is true here and false in the default branch.
                fragment1.allPlatform = true;
                fragment1.initData(true);

                return;
                default:
                    LicencesFragment fragment2 = this.fragment;
                AppUtils.setBoldTypeface(fragment2.signalTab);
                AppUtils.setRegularTypeface(fragment2.allTab);
                AppUtils.setTextColorRes(fragment2.allTab, R.color.cx_50_ff);
                AppUtils.setTextColorRes(fragment2.signalTab, R.color.cx_00);
                fragment2.signalTab.setBackgroundResource(R.drawable.shape_00f4a0_06e5fc_conver_10);
                fragment2.allTab.setBackgroundColor(fragment2.requireContext().getResources().getColor(R.color.transparent));
                fragment2.allPlatform = false;
                fragment2.initData(true);
                    }

                    }public LicenceTabListener(LicencesFragment fragment, int mode){
                        this.mode = mode;
                        this.fragment = fragment;
                        }
                    }
