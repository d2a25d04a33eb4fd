/*
 * TextWatcher that acts only after each edit, recomputing the length label. The two earlier
 * callbacks are empty.
 */
package app.diytxt.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.knkelly.suno.R;
import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;

/**
 * Keeps the "count/max" label under the input in step with the typed text.
 */
public class InputTextWatcher implements TextWatcher {

    public final CustomTxtActivity activity;

    public InputTextWatcher(CustomTxtActivity customTxtActivity) {
        this.activity = customTxtActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The LengthFilter already caps the text at maxLength, so the count never passes it.
        int length = s == null ? 0 : s.length();
        // The format takes the current length first and maxLength second. Example: with 12
        // characters typed and maxLength 200, it receives 12 and 200.
        activity.countText.setText(activity.getSafeContext().getResources().getString(R.string.tv_etcount, length, activity.maxLength));
    }
}
