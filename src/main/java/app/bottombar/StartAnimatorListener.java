/*
 * Forwards an animator's start to BottomAppBarAccess.dispatchAnimationStart for the held bar; end,
 * cancel and repeat keep the adapter's empty defaults.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.util.Objects;

public class StartAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public StartAnimatorListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        // Fails with NullPointerException on a null bar before anything is dispatched.
        Objects.requireNonNull(this.bar);
        BottomAppBarAccess.dispatchAnimationStart(this.bar);
    }
}
