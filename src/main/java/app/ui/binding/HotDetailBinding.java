/*
 * Holds the root view of the hot-detail screen together with its SmoothScrollLayout, so callers
 * reach both through one immutable object built once.
 */
package app.ui.binding;

import android.view.View;

import com.soltevik.bkgc.widget.SmoothScrollLayout;

/**
 * View binding for activity_hot_detail: the root and the auto-scrolling avatar strip.
 */
public final class HotDetailBinding {
    public final View root;
    public final SmoothScrollLayout scrollLayout;

    public HotDetailBinding(View root, SmoothScrollLayout scrollLayout) {
        this.root = root;
        this.scrollLayout = scrollLayout;
    }
}
