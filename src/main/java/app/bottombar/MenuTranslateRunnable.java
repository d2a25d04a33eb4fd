package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's x translation from BottomAppBar.z, using the view, index and animateIn
 * fixed at construction.
 */
public class MenuTranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final boolean animateIn;
    public final int index;
    public final ActionMenuView menuView;

    public MenuTranslateRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i10, boolean z10) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.index = i10;
        this.animateIn = z10;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.menuView.setTranslationX(BottomAppBarAccess.getActionMenuViewTranslationX(this.bar, this.menuView, this.index, this.animateIn));
    }
}
