package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

/**
 * Animator listener for BottomAppBar. At start, animatingModeChangeCounter is raised. At end,
 * dispatchAnimationEnd runs and menuAnimator is cleared.
 */
public class ResetAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public ResetAnimatorListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        BottomAppBarAccess.dispatchAnimationEnd(this.bar);
        // Throws NullPointerException on a null bar before menuAnimator is touched.
        Objects.requireNonNull(this.bar);
        BottomAppBarAccess.setMenuAnimator(this.bar, null);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        BottomAppBarAccess.dispatchAnimationStart(this.bar);
    }
}
