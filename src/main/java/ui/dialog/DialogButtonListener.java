/*
 * Handles clicks for ConfirmDialog's two buttons: it always dismisses the dialog, then passes
 * false for mode 0 and true otherwise to the dialog's callback when one is set.
 */
package ui.dialog;

import android.view.View;

import app.ui.base.ResultCallback;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialog dialog;

    public DialogButtonListener(ConfirmDialog confirmDialog, int mode) {
        this.mode = mode;
        this.dialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ConfirmDialog dialogOnCancel = this.dialog;
                dialogOnCancel.dismiss();
                ResultCallback<Boolean> cancelCallback = dialogOnCancel.callback;
                if (cancelCallback != null) {
                    cancelCallback.accept(false);
                    return;
                }
                return;
            // Any mode other than 0 counts as enter, so mode 1 and unexpected values both report
            // true.
            default:
                ConfirmDialog dialogOnEnter = this.dialog;
                dialogOnEnter.dismiss();
                ResultCallback<Boolean> enterCallback = dialogOnEnter.callback;
                if (enterCallback != null) {
                    enterCallback.accept(true);
                    return;
                }
                return;
        }
    }
}
