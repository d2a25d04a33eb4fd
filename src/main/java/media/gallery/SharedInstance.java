/*
 * Keeps one shared instance in a nested holder class, created when InstanceHolder is first
 * initialized.
 */
package media.gallery;

import java.util.ArrayList;

public class SharedInstance {
    public static final class InstanceHolder {
        public static final SharedInstance INSTANCE = new SharedInstance();
    }

    public SharedInstance() {
        new ArrayList<>();
    }

    public void doNothing() {
    }
}
