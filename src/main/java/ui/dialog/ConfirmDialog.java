/*
 * Shows a two-button confirmation dialog built on the dialog_base_enter_tip layout. The
 * constructor binds the four text views and wires cancel and enter to DialogButtonListener, which
 * dismisses the dialog and passes false or true to callback. updateTexts posts a TipTextUpdater to
 * the title view, so the texts change on that view's UI thread even when called from another
 * thread.
 */
package ui.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ResultCallback;

import com.knkelly.suno.R;

public class ConfirmDialog extends BaseDialog {
    public TextView cancelView;
    /**
     * Assigned by the caller after construction; while it is null, a button click only dismisses
     * the dialog.
     */
    public ResultCallback<Boolean> callback;
    public TextView contentView;
    public TextView enterView;
    public TextView titleView;

    public ConfirmDialog(Context context) {
        super(context);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        enterView = findViewById(R.id.tv_enter);

        cancelView.setOnClickListener(new DialogButtonListener(ConfirmDialog.this, 0));
        enterView.setOnClickListener(new DialogButtonListener(ConfirmDialog.this, 1));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_base_enter_tip;
    }

    public void updateTexts(String title, String content, String cancel, String enter) {
        titleView.post(new TipTextUpdater(ConfirmDialog.this, title, content, cancel, enter));
    }
}
