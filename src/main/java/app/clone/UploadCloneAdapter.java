package app.clone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.soltevik.bkgc.ui.clone.UploadCloneActivity;

import java.util.List;

/**
 * Pages come straight from the given list; getCount() is its size, getItem() the page at a position.
 */
public class UploadCloneAdapter extends FragmentPagerAdapter {
    public final List fragments;

    public UploadCloneAdapter(UploadCloneActivity uploadCloneActivity, FragmentManager supportFragmentManager, List fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Every element must be a Fragment, or this throws ClassCastException.
        return (Fragment) fragments.get(position);
    }
}
