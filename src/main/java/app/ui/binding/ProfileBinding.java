/*
 * Keeps the root LinearLayout, the content ConstraintLayout, three RelativeLayouts and three text
 * views of a profile layout so callers can reach them without lookups; getRoot returns the
 * LinearLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltevik.bkgc.widget.ZmotionTextView;
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileBinding implements ViewBinding {
    public final LinearLayout root;
    public final ConstraintLayout contentLayout;
    public final RelativeLayout topLayout;
    public final RelativeLayout middleLayout;
    public final RelativeLayout bottomLayout;
    public final ZmotionTextView titleView;
    public final ZmotionTextView subtitleView;
    public final ZmotionTextView valueView;

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Takes fourteen views but stores only eight: avatarView, iconView, timeView, timeMoView,
     * noteView and dateView are dropped.
     */
    public ProfileBinding(
            LinearLayout viewRoot,
            ConstraintLayout layout,
            ImageView avatarView,
            ImageView iconView,
            RelativeLayout valueLayout,
            RelativeLayout titleLayout,
            RelativeLayout todayLayout,
            ShapeableImageView timeView,
            ZmotionTextView totalView,
            ZmotionTextView todayView,
            ZmotionTextView balanceView,
            ZmotionTextView timeMoView,
            ZmotionTextView noteView,
            ZmotionTextView dateView) {
        this.root = viewRoot;
        this.contentLayout = layout;
        // Fields are filled by position, not by name: valueLayout becomes topLayout, titleLayout
        // middleLayout and todayLayout bottomLayout.
        this.topLayout = valueLayout;
        this.middleLayout = titleLayout;
        this.bottomLayout = todayLayout;
        // totalView, todayView and balanceView become titleView, subtitleView and valueView.
        this.titleView = totalView;
        this.subtitleView = todayView;
        this.valueView = balanceView;
    }
}
