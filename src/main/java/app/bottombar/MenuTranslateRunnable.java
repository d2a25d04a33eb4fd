/*
 * Computes the menu view's x offset only when run() executes, not at construction, so an instance
 * posted to the view's queue works from the view as it stands by then; it can equally be called at
 * once.
 */
package app.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's x translation from BottomAppBar.getActionMenuViewTranslationX, using the
 * view, fabAlignmentMode and fabAttached fixed at construction.
 */
public class MenuTranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final boolean fabAttached;
    public final int fabAlignmentMode;
    public final ActionMenuView menuView;

    public MenuTranslateRunnable(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int fabAlignmentMode, boolean fabAttached) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The offset is applied as a translation, so the view's layout position stays untouched.
        this.menuView.setTranslationX(BottomAppBarAccess.getActionMenuViewTranslationX(this.bar, this.menuView, this.fabAlignmentMode, this.fabAttached));
    }
}
