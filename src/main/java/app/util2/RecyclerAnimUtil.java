/*
 * Stops RecyclerView change animations, which cross-fade an item on notifyItemChanged.
 */
package app.util2;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerAnimUtil {

    /**
     * Turns off the change animation, so notifyItemChanged does not flash the item.
     */
    public static void disableItemAnimations(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Any other ItemAnimator, or none at all, is left as it is.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
    }
}
