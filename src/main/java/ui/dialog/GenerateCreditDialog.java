/*
 * Shows a credit confirmation dialog with cancel, enter and close controls, each wired to a
 * CreditButtonListener whose mode 0, 1 or 2 decides whether callback receives false or true after
 * dismissal. showCredit posts a CreditUpdater to the title view, so the number and message are
 * written on that view's thread even when showCredit is called from another thread.
 */
package ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ResultCallback;

import com.knkelly.suno.R;

public class GenerateCreditDialog extends BaseDialog {
    public ImageView closeView;
    public TextView cancelView;
    /**
     * Assigned by the caller; while it is null, every control just dismisses the dialog.
     */
    public ResultCallback<Boolean> callback;
    public TextView contentView;
    public TextView enterView;
    public TextView titleView;

    public GenerateCreditDialog(Context context) {
        super(context);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        enterView = findViewById(R.id.tv_enter);
        closeView = findViewById(R.id.iv_close);
        cancelView.setOnClickListener(new CreditButtonListener(GenerateCreditDialog.this, 0));
        enterView.setOnClickListener(new CreditButtonListener(GenerateCreditDialog.this, 1));
        closeView.setOnClickListener(new CreditButtonListener(GenerateCreditDialog.this, 2));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_generate_credit;
    }

    public void showCredit(int credit) {
        titleView.post(new CreditUpdater(GenerateCreditDialog.this, credit));
    }
}
