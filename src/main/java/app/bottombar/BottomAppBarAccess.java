/*
 * Reads and writes private state of a Material BottomAppBar, and calls its private helpers,
 * through reflection for this package's animation code. Each public method names one member.
 * invoke, get and set look that member up on the BottomAppBar class on every call and make it
 * accessible. Lookups are never cached, so every call pays the reflection cost again.
 */
package app.bottombar;

import android.animation.Animator;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches the animation state of a BottomAppBar that the listeners of this package update. Those
 * members are private (or protected) in Material's BottomAppBar, so they are found by name and
 * used by reflection; a Material version without them fails with IllegalStateException.
 */
public final class BottomAppBarAccess {
    private BottomAppBarAccess() {
    }

    /** Counts one more running mode animation and tells the bar's listeners when it is the first. */
    public static void dispatchAnimationStart(BottomAppBar bar) {
        invoke(bar, "dispatchAnimationStart", new Class<?>[0]);
    }

    /** Counts one running mode animation less and tells the bar's listeners when none is left. */
    public static void dispatchAnimationEnd(BottomAppBar bar) {
        invoke(bar, "dispatchAnimationEnd", new Class<?>[0]);
    }

    /**
     * Only replaces the bar's modeAnimator reference. It neither starts nor cancels the animator,
     * and null is stored as given.
     */
    public static void setModeAnimator(BottomAppBar bar, Animator animator) {
        set(bar, "modeAnimator", animator);
    }

    public static void setMenuAnimator(BottomAppBar bar, Animator animator) {
        set(bar, "menuAnimator", animator);
    }

    /** The menu resource waiting to replace the current menu, 0 when none. */
    public static int getPendingMenuResId(BottomAppBar bar) {
        // Field.get boxes the int field into an Integer, and the cast unboxes it.
        return (Integer) get(bar, "pendingMenuResId");
    }

    public static void setPendingMenuResId(BottomAppBar bar, int menuResId) {
        set(bar, "pendingMenuResId", menuResId);
    }

    /** The x translation of the floating action button for the given alignment mode. */
    public static float getFabTranslationX(BottomAppBar bar, int fabAlignmentMode) {
        // The int argument is boxed into the varargs array and unboxed by Method.invoke. The float
        // result comes back boxed and is unboxed by the cast.
        return (Float) invoke(bar, "getFabTranslationX", new Class<?>[]{int.class}, fabAlignmentMode);
    }

    /** The x translation of the menu view for the given alignment mode. */
    public static int getActionMenuViewTranslationX(BottomAppBar bar, ActionMenuView menuView, int fabAlignmentMode, boolean fabAttached) {
        return (Integer) invoke(bar, "getActionMenuViewTranslationX", new Class<?>[]{ActionMenuView.class, int.class, boolean.class}, menuView, fabAlignmentMode, fabAttached);
    }

    private static Object invoke(BottomAppBar bar, String name, Class<?>[] parameterTypes, Object... args) {
        try {
            // getDeclaredMethod searches only members declared by BottomAppBar itself, not its
            // superclasses, and the parameter types must match exactly.
            Method method = BottomAppBar.class.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method.invoke(bar, args);
        } catch (InvocationTargetException e) {
            // The target method's own unchecked exception is rethrown as it is. Only a checked
            // cause is wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar." + name + " is not available", e);
        }
    }

    private static Field field(String name) throws NoSuchFieldException {
        // Like the method lookup, this finds only fields declared directly on BottomAppBar.
        Field field = BottomAppBar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static Object get(BottomAppBar bar, String name) {
        try {
            return field(name).get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar." + name + " is not available", e);
        }
    }

    private static void set(BottomAppBar bar, String name, Object value) {
        try {
            // A value of the wrong type for the field makes Field.set throw
            // IllegalArgumentException. That is not a ReflectiveOperationException, so it passes
            // through uncaught.
            field(name).set(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("BottomAppBar." + name + " is not available", e);
        }
    }
}
