/*
 * A dialog with two choices, built on BaseDialog with the layout from getLayoutRes. The
 * constructor finds the three rows and gives each an AnswerClickListener carrying its answer code.
 * The caller sets listener after construction, and it is read at click time, so it can be assigned
 * or changed while the dialog is showing.
 */
package app.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ResultCallback;

import com.knkelly.suno.R;

/**
 * Asks where a video comes from: listener gets 1 to record a new one and 2 to pick an existing
 * one. Cancel only closes the dialog.
 */
public class ConfirmDialog extends BaseDialog {
    public ResultCallback<Integer> listener;
    public TextView recordView;
    public TextView pickView;
    public TextView cancelView;

    /**
     * cancelableOutside tells whether a tap on the background closes the dialog.
     */
    public ConfirmDialog(Context context, boolean cancelableOutside) {
        super(context);
        setCanceledOnTouchOutside(cancelableOutside);
        recordView = findViewById(R.id.tv_record);
        pickView = findViewById(R.id.tv_pick);
        cancelView = findViewById(R.id.tv_cancel);
        recordView.setOnClickListener(new AnswerClickListener(this, 1));
        pickView.setOnClickListener(new AnswerClickListener(this, 2));
        // Cancel carries answer 0, which AnswerClickListener treats as no answer.
        cancelView.setOnClickListener(new AnswerClickListener(this, 0));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_video_source;
    }

    /**
     * Closes the dialog, then hands a non-zero answer to the listener, which may be null.
     */
    public static final class AnswerClickListener implements View.OnClickListener {
        public final ConfirmDialog dialog;
        public final int answer;

        public AnswerClickListener(ConfirmDialog dialog, int answer) {
            this.dialog = dialog;
            this.answer = answer;
        }

        @Override
        public void onClick(View v) {
            // The dialog is dismissed first, so it closes even when no listener is set or the
            // answer is 0.
            dialog.dismiss();
            if (answer != 0 && dialog.listener != null) {
                dialog.listener.accept(answer);
            }
        }
    }
}
