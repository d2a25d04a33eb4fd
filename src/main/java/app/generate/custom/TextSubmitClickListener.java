/*
 * Returns the edited text from CustomTxtCloneActivity by posting it on the EventBus as message
 * type 8, then closing the screen.
 */
package app.generate.custom;

import android.view.View;

import com.soltevik.bkgc.ui.generate.custom.CustomTxtCloneActivity;

import event.EventBus;
import event.EventMessage;
import app.util2.ToastUtils;
import app.widget.DebouncedClickListener;

public class TextSubmitClickListener extends DebouncedClickListener {

    public final CustomTxtCloneActivity activity;

    @Override
    public void onDebouncedClick(View view) {
        // An empty field shows its hint as the toast and keeps the screen open; text made only of
        // spaces counts as non-empty and is sent.
        if (this.activity.textEdit.getText().toString().length() == 0) {
            ToastUtils.show(this.activity.getSafeContext(), this.activity.textEdit.getHint().toString());
            return;
        }
        EventBus messageBus = EventBus.getInstance();
        // The message is posted before finish(), so it goes out while the activity still exists.
        messageBus.post(new EventMessage(8, this.activity.textEdit.getText().toString()));
        this.activity.finish();
    }

    public TextSubmitClickListener(CustomTxtCloneActivity customTxtCloneActivity) {
        this.activity = customTxtCloneActivity;
    }
}
