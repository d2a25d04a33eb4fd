/*
 * Click handler shared by both PermissionDialog buttons. Every click dismisses the dialog first;
 * then, if a callback is set, kind 0 reports TRUE and any other kind reports FALSE. When no
 * callback is set, the click only closes the dialog.
 */
package permission;

import android.view.View;

import app.ui.base.ResultCallback;

public final class DialogButtonListener implements android.view.View.OnClickListener {
    /**
     * 0 marks the agree button, and any other value counts as a refusal.
     */
    public final int kind;
    public final PermissionDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
            {
                PermissionDialog dialog = this.dialog;
                dialog.dismiss();
                ResultCallback<Boolean> callback = dialog.callback;
                if (callback != null) {
                    callback.accept(Boolean.TRUE);
                }
                break;
            }
            default:
            {
                PermissionDialog dialog = this.dialog;
                dialog.dismiss();
                ResultCallback<Boolean> callback = dialog.callback;
                if (callback != null) {
                    callback.accept(Boolean.FALSE);
                }
            }
        }
    }

    public DialogButtonListener(PermissionDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }
}
