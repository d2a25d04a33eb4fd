/*
 * Adapts a Kotlin function to DebouncedClickListener, so Kotlin callers get the same repeat-tap
 * filtering as Java listeners.
 */
package app.util2;

import android.view.View;

import app.widget.DebouncedClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ClickUtils {

    /**
     * Runs action with the clicked view; repeated taps are dropped as DebouncedClickListener does.
     */
    public static void setOnClick(View view, final Function1<? super View, Unit> action) {
        view.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The Unit result is ignored.
                action.invoke(v);
            }
        });
    }
}
