/*
 * Binds a RelativeLayout row with a frame, two images and a content layout, or, through the second
 * constructor, holds an OptionsHost, a title and item and icon arrays in the same Object fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import options.OptionsHost;

public class OptionsBinding implements ViewBinding {

    public final Object root;
    public final Object frameLayout;
    public final Object iconView;
    /**
     * Not final, and left null by the second constructor.
     */
    public Object badgeView;
    public final Object contentLayout;

    @Override
    public View getRoot() {
        // Works only when root holds a RelativeLayout; an OptionsHost that is not one throws here.
        return (RelativeLayout) root;
    }

    public OptionsBinding(
            RelativeLayout root,
            FrameLayout frameLayout,
            ImageView iconView,
            ImageView badgeView,
            RelativeLayout contentLayout) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.iconView = iconView;
        this.badgeView = badgeView;
        this.contentLayout = contentLayout;
    }

    /**
     * The title lands in contentLayout, items in frameLayout and icons in iconView.
     */
    public OptionsBinding(OptionsHost context, String title, String[] items, String[] icons) {
        root = context;
        contentLayout = title;
        frameLayout = items;
        iconView = icons;
    }
}
