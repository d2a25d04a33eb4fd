package app.clone;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o_2;

import com.soltevik.bkgc.ui.clone.UploadCloneActivity;

import java.util.List;

/**
 * Pages come straight from the given list; c() is its size, j() the page at a position.
 */
public class UploadCloneAdapter extends o_2 {
    public final List fragments;

    public UploadCloneAdapter(UploadCloneActivity uploadCloneActivity, FragmentManager supportFragmentManager, List fragments) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public int c() {
        return fragments.size();
    }

    @Override
    public Fragment j(int position) {
        // Every element must be a Fragment, or this throws ClassCastException.
        return (Fragment) fragments.get(position);
    }
}
