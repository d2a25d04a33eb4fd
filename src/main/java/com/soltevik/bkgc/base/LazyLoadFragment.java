/*
 * Splits setup so that view work repeats with each new view, while the data load happens once per
 * fragment instance.
 */
package com.soltevik.bkgc.base;

import android.os.Bundle;
import android.view.View;

/**
 * initView and initData run when the view is created; loadData runs once, on the first onResume.
 */
public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Kept on the instance and not in saved state. A recreated fragment therefore loads again,
     * while a view rebuilt from the back stack does not.
     */
    private boolean loaded;

    public abstract void initView();

    public abstract void initData();

    @Override
    public abstract void loadData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            loadData();
        }
    }
}
