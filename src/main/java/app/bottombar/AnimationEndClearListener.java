package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Animator listener for BottomAppBar. At start, animatingModeChangeCounter is raised. At end,
 * dispatchAnimationEnd runs and modeAnimator is cleared.
 */
public class AnimationEndClearListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public AnimationEndClearListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // dispatchAnimationEnd runs while modeAnimator still holds its value. Clearing comes after.
        BottomAppBarAccess.dispatchAnimationEnd(this.bar);
        BottomAppBarAccess.setModeAnimator(this.bar, null);
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        BottomAppBarAccess.dispatchAnimationStart(this.bar);
    }
}
