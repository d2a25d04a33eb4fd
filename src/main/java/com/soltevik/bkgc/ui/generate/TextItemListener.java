/*
 * Moves the highlighted row of GenerateActivity's text list to the position whose row action
 * fired.
 */
package com.soltevik.bkgc.ui.generate;

import com.soltevik.bkgc.entity.response.TextBean;

public class TextItemListener implements GenerateTextAdapter.TextItemCallback {

    public final GenerateActivity activity;

    @Override
    public void onItemAction(TextBean data, int position) {
        GenerateTextAdapter adapter = activity.textAdapter;
        // The old row is refreshed only when one was selected, and the new row always is. Going
        // from 2 to 5 rebinds rows 2 and 5, and going from -1 to 5 rebinds only row 5.
        int oldPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        if (oldPosition >= 0) {
            adapter.notifyItemChanged(oldPosition);
        }
        adapter.notifyItemChanged(adapter.selectedPosition);
    }

    public TextItemListener(GenerateActivity activity) {
        this.activity = activity;
    }
}
