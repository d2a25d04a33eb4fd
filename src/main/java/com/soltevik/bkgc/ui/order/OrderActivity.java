/*
 * Hosts the order screens by putting an OrderChannelsFragment, which supplies the tabs, into the
 * fl_content frame of a plain layout.
 */
package com.soltevik.bkgc.ui.order;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.base.BaseActivity;

import com.knkelly.suno.R;

//订单列表
public class OrderActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // replace removes any fragment already in the container before adding this one.
        transaction.replace(R.id.fl_content, new OrderChannelsFragment());
        transaction.commit();
    }
}
