/*
 * Debounced confirm button: it reads the input field and refuses empty text with a toast.
 * Otherwise it posts the text on the EventBus and closes the activity.
 */
package app.diytxt.ui;

import android.view.View;

import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;

import app.util2.ToastUtils;
import app.widget.DebouncedClickListener;
import event.EventBus;
import event.EventMessage;

/**
 * Hands the typed text back to the generate screen as event 8 and closes this screen.
 */
public class EnterClickListener extends DebouncedClickListener {

    public final CustomTxtActivity activity;

    public EnterClickListener(CustomTxtActivity customTxtActivity) {
        this.activity = customTxtActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Text of only whitespace still has a length above zero and is posted as typed, because
        // nothing is trimmed.
        String text = this.activity.inputEdit.getText().toString();
        // Empty input shows the field's hint as the toast and keeps the screen open.
        if (text.length() == 0) {
            // The field must have a hint here, or toString on a null hint throws
            // NullPointerException.
            ToastUtils.show(this.activity.getSafeContext(), this.activity.inputEdit.getHint().toString());
            return;
        }
        // Posted before finishing, so GenerateActivity receives it while this screen still exists.
        EventBus.getInstance().post(new EventMessage(8, text));
        this.activity.finish();
    }
}
