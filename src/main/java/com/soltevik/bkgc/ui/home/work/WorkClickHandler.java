/*
 * Holds only the fragment that owns the list and has no methods, so the tap logic lives entirely
 * outside this class.
 */
package com.soltevik.bkgc.ui.home.work;

/**
 * The row-tap handler of a works list. TaggedClickListener type 5 does the routing by status and
 * reaches the screen through fragment.
 */
public final class WorkClickHandler implements WorkAdapter.WorkClickListener {
    public final MyWorkFragment fragment;

    public WorkClickHandler(MyWorkFragment fragment) {
        this.fragment = fragment;
    }
}
