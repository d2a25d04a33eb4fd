/*
 * Hosts PromotionChannelsFragment in the fl_content container of layout_frame.
 */
package com.soltevik.bkgc.ui.licences;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import app.ui.base.BaseActivity;
import com.knkelly.suno.R;

public class PromotionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        PromotionChannelsFragment fragment = new PromotionChannelsFragment();
        // replace drops any fragment already in fl_content. Because this runs on every onCreate, a
        // recreated activity also gets a new instance.
        fragmentTransaction.replace(R.id.fl_content, fragment);
        fragmentTransaction.commit();
    }
}
