/*
 * Stores cradle measurements as public mutable floats on a Material EdgeTreatment; cradleWidth
 * gets Java's default 0, like the explicitly zeroed rest.
 */
package app.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public class BottomBarCradle extends EdgeTreatment implements Cloneable {
    public float cradleWidth;
    public float cradleOffset = 0.0f;
    public float cradleRadius = 0.0f;
    public float fabSize = 0.0f;
    public float cradleHeight = 0.0f;

    protected BottomBarCradle() {
        super();
    }
}
