/*
 * Tabs-to-pager half of the home screen sync, paired with PageChangeListener. Selecting a tab
 * moves activity.viewPager, and every callback, including reselection, goes through setIcon to
 * switch the tab's icon.
 */
package listener;

import com.google.android.material.tabs.TabLayout;
import com.soltevik.bkgc.ui.home.HomeActivity;
import com.soltevik.bkgc.widget.CustomTabView;

/**
 * Keeps the home pager on the selected tab and swaps the tab icons: the selected tab shows its
 * selectedIcon, an unselected one its normalIcon.
 */
public final class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final HomeActivity activity;

    public TabSelectListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setIcon(tab, true);
        // The pager moves only when its page differs. Its page-change callback then finds this tab
        // already selected and stops, so the two listeners do not keep triggering each other.
        if (activity.viewPager.getCurrentItem() != tab.getPosition()) {
            activity.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        setIcon(tab, false);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        setIcon(tab, true);
    }

    public static void setIcon(TabLayout.Tab tab, boolean selected) {
        // A tab whose custom view is not a CustomTabView, or that has none, gets no icon swap.
        if (!(tab.getCustomView() instanceof CustomTabView)) {
            return;
        }
        CustomTabView tabView = (CustomTabView) tab.getCustomView();
        // The view's selected state changes together with the icon, so state-based drawables on
        // the tab view follow it.
        tabView.setSelected(selected);
        tabView.iconView.setImageResource(selected ? tabView.selectedIcon : tabView.normalIcon);
    }
}
