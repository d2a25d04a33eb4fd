/*
 * Asks the user to confirm cancelling on the generating screen. Each debounced click builds a new
 * ConfirmDialog from activity strings, shows it, and then sets its callback to a
 * CallbackDispatcher that wraps this listener.
 */
package app.generate.ui;

import android.view.View;

import app.clone.ui.CallbackDispatcher;
import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.generate.GeneratingActivity;
import com.knkelly.suno.R;
import ui.dialog.ConfirmDialog;

public class CancelDialogClickListener extends DebouncedClickListener {
    /**
     * Public so that CancelSaveCallback can reach the activity through its owner field.
     */
    public final GeneratingActivity activity;

    public CancelDialogClickListener(GeneratingActivity generatingActivity) {
        activity = generatingActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(activity);
        confirmDialog.updateTexts(activity.getString(R.string.confirm_cancel), null,
                activity.getString(R.string.later),
                activity.getString(R.string.confirm));
        confirmDialog.show();
        confirmDialog.callback = new CallbackDispatcher(this);
    }

}
