package androidx.viewbinding;

import android.view.View;

/*
 * STAND-IN (stubs/): the AndroidX viewbinding artifact is not served by the registries here.
 */

/**
 * A class holding the views of one inflated layout. Stand-in for the AndroidX viewbinding
 * artifact's interface of the same name, which the build's repositories do not serve.
 */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}
