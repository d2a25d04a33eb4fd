/*
 * Lets the lyrics edit text scroll its own content inside a scrolling parent. On a touch of that
 * field it checks whether the text is taller than the visible area. If it is, the parent is asked
 * not to intercept touches until the finger lifts. It returns false, so the view still handles the
 * event normally.
 */
package app.home;

import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import app.ui.binding.HomeFragmentBinding;
import com.soltevik.bkgc.ui.home.home.HomeFragment;
import com.knkelly.suno.R;
import kotlin.jvm.internal.Intrinsics;

public final class LyricsTouchListener implements View.OnTouchListener {
    public final HomeFragment fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // Touches on any other view pass through unchanged.
        if (view.getId() == R.id.et_lyrics) {
            HomeFragmentBinding binding = homeFragment.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            EditText editText = binding.etLyrics;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.etLyrics");
            int scrollY = editText.getScrollY();
            Layout layout = editText.getLayout();
            // The scroll range is the text height minus the inner height; for example, a 900-pixel
            // layout in a 500-pixel view with 20 pixels of padding at top and bottom gives 900 -
            // 460 = 440.
            int scrollRange = layout.getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
            // While the lyrics field can still scroll, keep the parent from taking the touch.
            boolean canScroll = scrollRange != 0 && (scrollY > 0 || scrollY < scrollRange - 1);
            if (canScroll) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                // The parent may intercept again once the finger lifts.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    public LyricsTouchListener(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }
}
