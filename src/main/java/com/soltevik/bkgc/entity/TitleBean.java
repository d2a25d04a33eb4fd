/*
 * Read-only from outside: the title comes from the constructor, and the left and right layouts
 * have only getters, so they stay 0 unless set inside the class.
 */
package com.soltevik.bkgc.entity;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * The title bar BaseActivity builds: a title string and optional left and right layouts. A value
 * of 0 means not set.
 */
public class TitleBean {

    @StringRes
    private final int title;
    @LayoutRes
    private int rightLayoutRes;
    @LayoutRes
    private int leftLayoutRes;

    public TitleBean(@StringRes int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    public int getRightLayoutRes() {
        return rightLayoutRes;
    }

    public int getLeftLayoutRes() {
        return leftLayoutRes;
    }
}
