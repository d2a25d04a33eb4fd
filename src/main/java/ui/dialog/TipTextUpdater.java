package ui.dialog;

import android.text.TextUtils;

/**
 * Applies the given texts to a ConfirmDialog's views. It is queued by ConfirmDialog.updateTexts.
 */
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
        confirmDialog.titleView.setText(title);
        // An empty or null content hides the content view (8 is View.GONE) instead of showing a
        // blank line.
        if (TextUtils.isEmpty(content)) {
            confirmDialog.contentView.setVisibility(8);
        } else {
            confirmDialog.contentView.setVisibility(0);
            confirmDialog.contentView.setText(content);
        }
        confirmDialog.cancelView.setText(cancelText);
        confirmDialog.enterView.setText(enterText);
    }
}
