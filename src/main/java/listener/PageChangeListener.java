/*
 * Pager-to-tabs half of the home screen sync: each page selection selects the matching tab in
 * activity.tabLayout.
 */
package listener;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltevik.bkgc.ui.home.HomeActivity;

/**
 * Selects the tab of the page the home pager moved to, so a swipe or setCurrentItem (events 6 and
 * 18) also updates the tab bar.
 */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final HomeActivity activity;

    public PageChangeListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        TabLayout.Tab tab = activity.tabLayout.getTabAt(position);
        // getTabAt returns null for a position beyond the tab count, so that case is skipped. An
        // already selected tab is left alone, which keeps selectTab from reporting a reselection.
        if (tab != null && !tab.isSelected()) {
            activity.tabLayout.selectTab(tab, true);
        }
    }
}
