/*
 * Static helpers used across the app. They cover deep-link entry, argument checks, an instant-app
 * check cached per application context, media-URI and size tests, string interleaving, editor hint
 * lookup, a spinning animation and a saved-state owner setter. Only isInstantApp keeps state, in
 * the static appContext and instantAppCache fields, and it is synchronized to guard them.
 */
package app.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.WithHint;

import app.core.DeepLinkRouter;
import com.google.android.gms.common.util.PlatformVersion;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

public class CommonUtils {
    public static void handleUri(Context context, Uri uri) {
        String path = uri.getPath();
        // Null, relative and root-only paths are ignored, so route only sees a path with at least
        // one segment; "/a" passes, "/" does not.
        if (path == null || !path.startsWith("/") || TextUtils.equals(path, "/")) {
            return;
        }
        DeepLinkRouter.route(context, uri);
    }

    public static void checkArgument(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    public static int checkNonNegative(int value) {
        // Zero passes; only negatives throw.
        if (value < 0) {
            throw new IllegalArgumentException();
        }
        return value;
    }

    public static <T> T requireNonNull(T obj, Object message) {
        if (obj == null) {
            // The message becomes a string only on failure, so callers can pass any object without
            // building text up front.
            throw new NullPointerException(String.valueOf(message));
        }
        return obj;
    }

    public static int clamp(int value, int lower, int upper) {
        // clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0; lower is tested first.
        if (value < lower) {
            return lower;
        } else if (value > upper) {
            return upper;
        } else {
            return value;
        }
    }

    public static Context appContext;

    public static Boolean instantAppCache;

    /**
     * Returns whether the app runs as an instant app. The result is cached
     * per application context.
     */
    public static synchronized boolean isInstantApp(Context context) {
        Context appContext = context.getApplicationContext();

        // Recomputed when nothing is cached or when a different application context arrives;
        // otherwise the cached answer is returned.
        if (CommonUtils.appContext == null
                || instantAppCache == null
                || CommonUtils.appContext != appContext) {
            instantAppCache = null;

            // From Android O the PackageManager answers directly. Older releases are judged by
            // whether the instant-apps runtime class can be loaded.
            if (PlatformVersion.isAtLeastO()) {
                instantAppCache = appContext.getPackageManager().isInstantApp();
            } else {
                boolean hasLibrary = false;
                try {
                    context
                            .getClassLoader()
                            .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                    hasLibrary = true;
                } catch (ClassNotFoundException e) {
                    // ignored
                }

                instantAppCache = hasLibrary;
            }
            CommonUtils.appContext = appContext;
        }

        // Auto-unboxing is sound here because every path above leaves the cache non-null.
        return instantAppCache;
    }

    public static boolean isMediaUri(Uri uri) {
        return uri != null
                && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }

    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension fails; 512x384 passes, 513x100 does not.
        return width != Integer.MIN_VALUE
                && height != Integer.MIN_VALUE
                && width <= 512
                && height <= 384;
    }

    public static String interleave(String s1, String s2) {
        // s1 must be as long as s2 or exactly one longer. interleave("ace", "bd") gives "abcde",
        // while ("ab", "abc") throws.
        if (s1.length() - s2.length() < 0 || s1.length() - s2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder stringBuilder = new StringBuilder(s1.length() + s2.length());
        for (int i = 0; i < s1.length(); i++) {
            stringBuilder.append(s1.charAt(i));
            if (s2.length() > i) {
                stringBuilder.append(s2.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    public static InputConnection setHintFromParent(
            InputConnection inputConnection, EditorInfo editorInfo, View view) {
        // An existing hint is kept. Otherwise the nearest WithHint ancestor supplies one, and the
        // search stops at the first parent that is not a View.
        if (inputConnection != null && editorInfo.hintText == null) {
            ViewParent parent = view.getParent();
            while (parent instanceof View) {
                if (parent instanceof WithHint) {
                    editorInfo.hintText = ((WithHint) parent).getHint();
                    break;
                }
                parent = parent.getParent();
            }
        }
        return inputConnection;
    }

    public static RotateAnimation createRotateAnimation(int duration) {
        RotateAnimation animation = new RotateAnimation(0F, 360F,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setFillAfter(true);
        animation.setDuration(duration);
        // -1 is Animation.INFINITE, so the turn repeats until cancelled, and the linear
        // interpolator keeps the speed constant across repeats.
        animation.setRepeatCount(-1);
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    public static final void setSavedStateRegistryOwner(View view, SavedStateRegistryOwner savedStateRegistryOwner) {
        ViewTreeSavedStateRegistryOwner.set(view, savedStateRegistryOwner);
    }
}
