/*
 * Handles clicks for all three controls of GenerateCreditDialog, with mode choosing the outcome.
 * Each click dismisses the dialog first, then, when a callback is set, reports true for mode 1 and
 * false for mode 0 or any other mode.
 */
package ui.dialog;

import android.view.View;

import app.ui.base.ResultCallback;

public final class CreditButtonListener implements View.OnClickListener {
    public final int mode;
    public final GenerateCreditDialog dialog;

    public CreditButtonListener(GenerateCreditDialog generateCreditDialog, int mode) {
        this.mode = mode;
        this.dialog = generateCreditDialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissal happens before the callback, so a callback that reads or reopens the dialog
        // sees it already dismissed.
        switch (this.mode) {
            case 0:
                GenerateCreditDialog dialogOnCancel = this.dialog;
                dialogOnCancel.dismiss();
                ResultCallback<Boolean> cancelCallback = dialogOnCancel.callback;
                if (cancelCallback != null) {
                    cancelCallback.accept(false);
                    return;
                }
                return;
            case 1:
                GenerateCreditDialog dialogOnEnter = this.dialog;
                dialogOnEnter.dismiss();
                ResultCallback<Boolean> enterCallback = dialogOnEnter.callback;
                if (enterCallback != null) {
                    enterCallback.accept(true);
                    return;
                }
                return;
            // Mode 2, the close icon, lands here and counts as a refusal exactly like cancel, as
            // does any unexpected mode value.
            default:
                GenerateCreditDialog dialogOnClose = this.dialog;
                dialogOnClose.dismiss();
                ResultCallback<Boolean> closeCallback = dialogOnClose.callback;
                if (closeCallback != null) {
                    closeCallback.accept(false);
                    return;
                }
                return;
        }
    }
}
