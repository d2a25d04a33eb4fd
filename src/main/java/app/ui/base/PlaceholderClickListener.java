/*
 * Click listener whose onClick does nothing for any index; ZERO, ONE and TWO are shared instances.
 */
package app.ui.base;

import android.view.View;

// Consumes clicks so they do not reach the views underneath.
public final class PlaceholderClickListener implements View.OnClickListener {

    /**
     * BaseDialog sets ZERO on its content view.
     */
    public static final PlaceholderClickListener ZERO = new PlaceholderClickListener(0);
    public static final PlaceholderClickListener ONE = new PlaceholderClickListener(1);
    public static final PlaceholderClickListener TWO = new PlaceholderClickListener(2);
    /**
     * Only selects a switch case, and every case is empty, so the three instances behave alike.
     */
    public final int index;

    public PlaceholderClickListener(int index) {
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
        }
    }
}
