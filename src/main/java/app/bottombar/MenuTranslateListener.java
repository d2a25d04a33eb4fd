package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Finishes a menu animation. It may swap in the pending menu, then sets the menu view's x
 * translation for fabAlignmentMode and fabAttached.
 */
public class MenuTranslateListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    /**
     * Set only by a cancel and never reset. Animator calls end after cancel, so this flag makes a
     * cancelled run do nothing.
     */
    public boolean cancelled;
    public final boolean fabAttached;
    public final int fabAlignmentMode;
    public final ActionMenuView menuView;

    public MenuTranslateListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int fabAlignmentMode, boolean fabAttached) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.fabAlignmentMode = fabAlignmentMode;
        this.fabAttached = fabAttached;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            return;
        }
        int pendingMenuResId = BottomAppBarAccess.getPendingMenuResId(this.bar);
        // The old pendingMenuResId is kept in a local and the field set to 0 before the menu is
        // inflated from it, so the value is used once.
        boolean replaced = pendingMenuResId != 0;
        if (replaced) {
            BottomAppBarAccess.setPendingMenuResId(this.bar, 0);
            this.bar.getMenu().clear();
            this.bar.inflateMenu(pendingMenuResId);
        }
        MenuTranslateRunnable menuTranslateRunnable = new MenuTranslateRunnable(this.bar, this.menuView, this.fabAlignmentMode, this.fabAttached);
        Objects.requireNonNull(this.bar);
        // after a menu swap the new menu is only laid out on the next pass
        if (replaced) {
            this.menuView.post(menuTranslateRunnable);
        } else {
            menuTranslateRunnable.run();
        }
    }
}
