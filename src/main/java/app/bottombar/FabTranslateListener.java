package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Puts the button at the x offset for index, then passes m a nested callback that calls
 * BottomAppBar.w.
 */
public class FabTranslateListener extends FloatingActionButton.OnVisibilityChangedListener {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateListener(BottomAppBar bottomAppBar, int i10) {
        this.bar = bottomAppBar;
        this.index = i10;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a_2
    public void onHidden(FloatingActionButton floatingActionButton) {
        BottomAppBar bottomAppBar = this.bar;
        int i10 = this.index;
        // The translation is set before m is called, so the nested callback sees the button
        // already moved.
        floatingActionButton.setTranslationX(BottomAppBarAccess.getFabTranslationX(bottomAppBar, i10));
        floatingActionButton.show(new FloatingActionButton.OnVisibilityChangedListener() {
            @Override
            public void onShown(FloatingActionButton floatingActionButton2) {
                BottomAppBarAccess.dispatchAnimationEnd(FabTranslateListener.this.bar);
            }
        });
    }
}
