package app.bottombar;

import intrinsics.KotlinIntrinsics;

/**
 * All five float fields start at 0, cradleWidth by the Java default.
 */
public class BottomBarCradle extends KotlinIntrinsics implements Cloneable {
    public float cradleWidth;
    public float cradleOffset = 0.0f;
    public float cradleRadius = 0.0f;
    public float fabSize = 0.0f;
    public float cradleHeight = 0.0f;

    protected BottomBarCradle() {
        super(0);
    }
}
