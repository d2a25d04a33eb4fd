/*
 * Last page of the clone flow; it only shows the fragment_clone_success layout.
 */
package com.soltevik.bkgc.ui.clone.success;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;

public class CloneSuccessFragment extends BaseFragment {

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clone_success;
    }
}
