/*
 * Static helper that inflates a layout with the inflater of the parent view group's context.
 */
package app.clone.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * A class that inflates views.
 */
public final class ViewInflater {

    /**
     * Inflates a layout with the context of the given view group.
     * <br/>
     * @param parent The view group whose context is used.
     * @param layoutId The layout id.
     * @param root The parent layout.
     * @param attachToRoot Whether the inflated view is added to the parent layout.
     * @return The layout view.
     */
    public static View inflate(ViewGroup parent, @LayoutRes int layoutId, ViewGroup root, boolean attachToRoot) {
        // Passing root even when attachToRoot is false lets the inflated root take its layout
        // params from that parent.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }
}
