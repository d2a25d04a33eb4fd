package app.ui.base;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;

public class ChannelTabListener implements TabLayout.OnTabSelectedListener {

    public final ChannelsFragment fragment;

    public ChannelTabListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        fragment.onTabReselected(tab, tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Passes the tab and its position, then marks the tab not selected. onTabSelected does the
        // same with selected set to true.
        fragment.onTabUnselected(tab, tab.getPosition());
        fragment.setTabSelected(tab, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.onTabSelected(tab, tab.getPosition());
        fragment.setTabSelected(tab, true);
    }
}
