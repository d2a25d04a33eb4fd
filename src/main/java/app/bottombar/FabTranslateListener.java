package app.bottombar;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Puts the button at the x offset for index, then passes m a nested callback that calls
 * BottomAppBar.w.
 */
public class FabTranslateListener extends FloatingActionButton.a_2 {
    public final BottomAppBar bar;
    public final int index;

    public FabTranslateListener(BottomAppBar bottomAppBar, int i10) {
        this.bar = bottomAppBar;
        this.index = i10;
    }

    @Override // com.google.android.material.floatingactionbutton.FloatingActionButton.a_2
    public void a(FloatingActionButton floatingActionButton) {
        BottomAppBar bottomAppBar = this.bar;
        int i10 = this.index;
        int i11 = BottomAppBar.l0;
        // The translation is set before m is called, so the nested callback sees the button
        // already moved.
        floatingActionButton.setTranslationX(bottomAppBar.A(i10));
        floatingActionButton.m(new FloatingActionButton.a_2() {
            @Override
            public void b(FloatingActionButton floatingActionButton2) {
                BottomAppBar.w(FabTranslateListener.this.bar);
            }
        }, true);
    }
}
