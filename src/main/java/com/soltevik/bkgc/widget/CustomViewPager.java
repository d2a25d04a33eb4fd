/*
 * Subclasses ViewPager without changing its behaviour. Layout inflation uses the (Context,
 * AttributeSet) constructor; the one-argument constructor serves creation in code.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the home screen (view_pager in activity_home). HomeActivity only sets its adapter,
 * listens to page changes and selects pages, so it keeps the plain ViewPager behaviour.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
