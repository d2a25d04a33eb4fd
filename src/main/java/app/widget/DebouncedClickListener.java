package app.widget;

import android.view.View;

import app.util2.ClickGuard;

/**
 * Click listener that ignores repeated taps on the same view within a short interval.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Taps on the same view id within 800 ms never reach onDebouncedClick.
        if (ClickGuard.isRepeatedClick(v.getId(), 800)) {
            return;
        }
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View v);
}
