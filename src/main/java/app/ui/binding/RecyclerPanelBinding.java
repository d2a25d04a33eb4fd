/*
 * Keeps a panel's root ConstraintLayout, image, RecyclerView and three text views, all set once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.widget.ZmotionTextView;

/**
 * View binding for a panel layout. getRoot() hands back the root ConstraintLayout passed to the
 * constructor, so callers can attach the whole inflated tree.
 */
public final class RecyclerPanelBinding implements ViewBinding {

    public final ConstraintLayout root;
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final ZmotionTextView titleView;
    public final ZmotionTextView subtitleView;
    public final ZmotionTextView footerView;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * bannerView is accepted but not stored, so callers cannot reach it through this binding.
     */
    public RecyclerPanelBinding(
            ConstraintLayout root,
            ImageView imageView,
            RecyclerView recyclerView,
            ZmotionTextView titleView,
            ZmotionTextView bannerView,
            ZmotionTextView subtitleView,
            ZmotionTextView footerView) {
        this.root = root;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
    }
}
