/*
 * Upload entry holder with no views of its own; binding only attaches its click listener.
 */
package app.figure;

import android.view.View;

import app.ui.base.BaseRecyclerViewHolder;

public class UploadViewHolder extends BaseRecyclerViewHolder {
    public UploadViewHolder(View view) {
        super(view);
    }
}
