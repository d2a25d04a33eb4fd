/*
 * Opens a new SelectPhotoDialog on each click, built with the screen's safe context. The dialog's
 * callback is set to a CallbackDispatcher wrapping this listener before it is shown.
 */
package app.generate.custom;

import android.view.View;

import app.clone.ui.CallbackDispatcher;
import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import ui.dialog.SelectPhotoDialog;

public class ShowOptionsListener extends DebouncedClickListener {
    public final CustomPhotoDetailActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        SelectPhotoDialog dialog = new SelectPhotoDialog(this.activity.getSafeContext());
        dialog.callback = new CallbackDispatcher(this);
        dialog.show();
    }

    public ShowOptionsListener(CustomPhotoDetailActivity activity) {
        this.activity = activity;
    }
}
