package app.ui.base;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;

public class ChannelTabListener implements TabLayout.d_2 {

    public final ChannelsFragment fragment;

    public ChannelTabListener(ChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(TabLayout.f_2 tab) {
    }

    @Override
    public void b(TabLayout.f_2 tab) {
        // Passes the tab and its d field, then marks the tab not selected. Method c does the same
        // with selected set to true.
        fragment.onTabUnselected(tab, tab.d);
        fragment.setTabSelected(tab, false);
    }

    @Override
    public void c(TabLayout.f_2 tab) {
        fragment.onTabSelected(tab, tab.d);
        fragment.setTabSelected(tab, true);
    }
}
