package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Puts the button at the x offset for fabAlignmentMode, then passes show a nested callback that
 * calls BottomAppBar.dispatchAnimationEnd.
 */
public class FabTranslateListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int fabAlignmentMode;

    public FabTranslateListener(BottomAppBar bottomAppBar, int fabAlignmentMode) {
        this.bar = bottomAppBar;
        this.fabAlignmentMode = fabAlignmentMode;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.OnVisibilityChangedListener
    public void onHidden(FloatingActionButton floatingActionButton) {
        // The translation is set before show is called, so the nested callback sees the button
        // already moved.
        floatingActionButton.setTranslationX(BottomAppBarAccess.getFabTranslationX(this.bar, this.fabAlignmentMode));
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton floatingActionButton2) {
                BottomAppBarAccess.dispatchAnimationEnd(FabTranslateListener.this.bar);
            }
        });
    }
}
