/*
 * Switches the toolbar background between black and transparent as the app bar scrolls. Each
 * offset change from AppBarLayout is turned into a collapse distance, which is compared with the
 * threshold given at construction.
 */
package app.generate.ui;

import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.knkelly.suno.R;

public final class AppBarOffsetListener implements
        AppBarLayout.OnOffsetChangedListener {

    public final GenerateActivity activity;
    public final int offsetThreshold;

    public AppBarOffsetListener(GenerateActivity activity, int offsetThreshold) {
        this.activity = activity;
        this.offsetThreshold = offsetThreshold;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        GenerateActivity current = this.activity;
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so
        // negating gives a distance. For example, threshold 200 and verticalOffset -250 give 250,
        // which picks black, while -150 gives 150 and transparent. A distance equal to the
        // threshold counts as collapsed.
        int offset = -verticalOffset;
        LinearLayout targetLayout;
        int colorRes;
        if (offset >= offsetThreshold) {
            targetLayout = current.toolbarLayout;
            colorRes = R.color.black;
        } else {
            targetLayout = current.toolbarLayout;
            colorRes = R.color.transparent;
        }
        targetLayout.setBackgroundColor(ContextCompat.getColor(current, colorRes));
    }
}
