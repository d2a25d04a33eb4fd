/*
 * Adapts the activity's tabs list to the view pager: the page count is the list size and each
 * position returns that entry's fragment, so tabs must be filled before this adapter is set.
 */
package com.soltevik.bkgc.ui.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class HomePagerAdapter extends FragmentPagerAdapter {
    public final HomeActivity activity;

    public HomePagerAdapter(HomeActivity activity,
                     FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        return activity.tabs.get(position).fragment;
    }
}
