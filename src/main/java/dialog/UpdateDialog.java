/*
 * Builds the app update prompt from dialog_update. The constructor looks up the title, the text
 * and three controls, and wires them so that every control closes the dialog. Only the confirm
 * control reports back, through the public onConfirmListener, which the caller may set at any time
 * before the tap.
 */
package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ResultCallback;

import com.knkelly.suno.R;

/**
 * App update prompt. UpdateManager fills the texts, hides cancel and close for a forced update and
 * sets onConfirmListener, which gets true when the update button is tapped.
 */
public class UpdateDialog extends BaseDialog {
    public TextView titleView;
    public TextView contentView;
    public View cancelView;
    public View closeView;
    public TextView confirmView;
    public ResultCallback<Boolean> onConfirmListener;

    public UpdateDialog(Context context) {
        super(context);

        // findViewById returns null for an id that is absent from the layout, and the
        // setOnClickListener calls below would then throw NullPointerException.
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        cancelView = findViewById(R.id.tv_cancel);
        closeView = findViewById(R.id.iv_close);
        confirmView = findViewById(R.id.tv_confirm);

        // Cancel and close share this one listener, and neither of them ever informs
        // onConfirmListener.
        View.OnClickListener dismissListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        cancelView.setOnClickListener(dismissListener);
        closeView.setOnClickListener(dismissListener);
        // The dialog closes before the listener runs, as in ConfirmDialog.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // With no listener set, confirm only dismisses.
                if (onConfirmListener != null) {
                    onConfirmListener.accept(true);
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_update;
    }
}
