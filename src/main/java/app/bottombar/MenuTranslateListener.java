package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Finishes a menu animation. It may swap the menu through n, then sets the menu view's x
 * translation for index and animateIn.
 */
public class MenuTranslateListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    /**
     * Set only by a cancel and never reset. Animator calls end after cancel, so this flag makes a
     * cancelled run do nothing.
     */
    public boolean cancelled;
    public final boolean animateIn;
    public final int index;
    public final ActionMenuView menuView;

    public MenuTranslateListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i10, boolean z10) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.index = i10;
        this.animateIn = z10;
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
        BottomAppBar bottomAppBar = this.bar;
        int i10 = BottomAppBarAccess.getPendingMenuResId(bottomAppBar);
        // The old i0 is kept in a local and the field set to 0 before n is called with it, so the
        // value is used once.
        boolean z10 = i10 != 0;
        if (z10) {
            BottomAppBarAccess.setPendingMenuResId(this.bar, 0);
            this.bar.getMenu().clear();
            this.bar.inflateMenu(i10);
        }
        BottomAppBar bottomAppBar2 = this.bar;
        MenuTranslateRunnable menuTranslateRunnable = new MenuTranslateRunnable(bottomAppBar2, this.menuView, this.index, this.animateIn);
        Objects.requireNonNull(bottomAppBar2);
        // after a menu swap the new menu is only laid out on the next pass
        if (z10) {
            this.menuView.post(menuTranslateRunnable);
        } else {
            menuTranslateRunnable.run();
        }
    }
}
