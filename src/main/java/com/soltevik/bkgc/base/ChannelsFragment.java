/*
 * Builds its tabs once the view exists: onViewCreated finds the views, fixes the page list, sets
 * the adapter, links the TabLayout to the pager and then decorates each tab. Later selection
 * changes go to a ChannelTabListener built with this fragment, and the three onTab methods are
 * empty hooks for subclasses.
 */
package com.soltevik.bkgc.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.ChannelPagerAdapter;
import app.ui.base.ChannelTabListener;
import app.ui.base.TabInfo;

/**
 * A TabLayout over a ViewPager, one page per TabInfo from getTabs. Each tab gets a custom view
 * (R.layout.item_channel_tab) whose tv_tab shows the title in the selected or unselected colour.
 * Subclasses with their own layout keep the ids tab_layout, view_pager and layout_header.
 */
public abstract class ChannelsFragment extends BaseFragment {

    /**
     * Never null after onViewCreated; setupTab reads titles from it by tab position.
     */
    public List<TabInfo> tabs;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public View headerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channels;
    }

    /**
     * The pages in tab order; null means no pages.
     */
    public abstract List<TabInfo> getTabs();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
        headerView = view.findViewById(R.id.layout_header);
        tabs = getTabs();
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        // The adapter gets the child fragment manager, so the pages are children of this fragment
        // and follow its lifecycle.
        viewPager.setAdapter(new ChannelPagerAdapter(this, getChildFragmentManager()));
        // setupWithViewPager rebuilds the tabs from the adapter and drops any existing ones, so
        // custom views must be set afterwards, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        // The tab count follows the adapter's page count, which must not exceed tabs.size()
        // because setupTab indexes tabs by position.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                setupTab(tab, i);
            }
        }
        tabLayout.addOnTabSelectedListener(new ChannelTabListener(this));
    }

    /**
     * Gives the tab its custom view with the title; the tab at the pager's current item starts in
     * the selected colour, the others in the unselected one.
     */
    public void setupTab(TabLayout.Tab tab, int position) {
        View customView = LayoutInflater.from(tabLayout.getContext())
                .inflate(R.layout.item_channel_tab, tabLayout, false);
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        tvTab.setText(tabs.get(position).title);
        tab.setCustomView(customView);
        // Compares with the pager's current item, which is 0 on a fresh pager; with three tabs,
        // only tab 0 starts in the selected colour.
        setTabSelected(tab, position == viewPager.getCurrentItem());
    }

    public void onTabSelected(TabLayout.Tab tab, int position) {
    }

    public void onTabUnselected(TabLayout.Tab tab, int position) {
    }

    public void onTabReselected(TabLayout.Tab tab, int position) {
    }

    public void setTabSelected(TabLayout.Tab tab, boolean selected) {
        View customView = tab.getCustomView();
        // A tab that has not been set up has no custom view, so it is left alone.
        if (customView == null) {
            return;
        }
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        int color = selected ? getSelectedColor() : getUnselectedColor();
        // The colour getters return resource ids that are resolved here against the view's
        // context, so overrides must return colour resources, not colour values.
        tvTab.setTextColor(ContextCompat.getColor(customView.getContext(), color));
    }

    /**
     * Colour resource of the selected tab's title.
     */
    public int getSelectedColor() {
        return R.color.cx_ff;
    }

    /**
     * Colour resource of an unselected tab's title.
     */
    public int getUnselectedColor() {
        return R.color.cx_50_ff;
    }
}
