/*
 * Pager adapter whose pages come straight from a ChannelsFragment's tabs list.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltevik.bkgc.base.ChannelsFragment;

public class ChannelPagerAdapter extends FragmentPagerAdapter {

    public final ChannelsFragment channels;

    public ChannelPagerAdapter(ChannelsFragment channels, FragmentManager fm) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // Count and pages are both read from channels.tabs on each call, so the pager follows that
        // list's current contents and order.
        return channels.tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return channels.tabs.size();
    }
}
