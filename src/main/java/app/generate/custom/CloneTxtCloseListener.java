/*
 * Closes CustomTxtCloneActivity when the view this listener is attached to is clicked; the click
 * arrives through onDebouncedClick from the DebouncedClickListener base.
 */
package app.generate.custom;

import android.view.View;

import com.soltevik.bkgc.ui.generate.custom.CustomTxtCloneActivity;

import app.widget.DebouncedClickListener;

public class CloneTxtCloseListener extends DebouncedClickListener {

    public final CustomTxtCloneActivity activity;

    public CloneTxtCloseListener(CustomTxtCloneActivity customTxtCloneActivity) {
        this.activity = customTxtCloneActivity;
    }

    @Override
    public void onDebouncedClick(View view2) {
        this.activity.finish();
    }
}
