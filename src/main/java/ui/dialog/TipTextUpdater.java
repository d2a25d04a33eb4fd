/*
 * Runnable posted by ConfirmDialog.updateTexts that writes the title, the content and both button
 * labels on the title view's thread.
 */
package ui.dialog;

import android.text.TextUtils;
import android.view.View;

public final class TipTextUpdater implements Runnable {
    public final ConfirmDialog dialog;
    public final String title;
    public final String content;
    public final String cancelText;
    public final String enterText;

    public TipTextUpdater(ConfirmDialog confirmDialog, String title, String content, String cancelText, String enterText) {
        this.dialog = confirmDialog;
        this.title = title;
        this.content = content;
        this.cancelText = cancelText;
        this.enterText = enterText;
    }

    @Override
    public final void run() {
        ConfirmDialog confirmDialog = this.dialog;
        String title = this.title;
        String content = this.content;
        String cancelText = this.cancelText;
        String enterText = this.enterText;
        // A null title clears the title text rather than keeping the layout's text.
        confirmDialog.titleView.setText(title);
        // An empty or null content hides the content view instead of showing a blank line.
        if (TextUtils.isEmpty(content)) {
            confirmDialog.contentView.setVisibility(View.GONE);
        } else {
            confirmDialog.contentView.setVisibility(View.VISIBLE);
            confirmDialog.contentView.setText(content);
        }
        // Unlike content, the button labels are set unconditionally, so a null or empty cancelText
        // or enterText blanks that button instead of keeping its layout text.
        confirmDialog.cancelView.setText(cancelText);
        confirmDialog.enterView.setText(enterText);
    }
}
