package media.gallery;

import java.util.ArrayList;

public class SharedInstance {
    public static final class InstanceHolder {
        /**
         * Built once, on first access to the holder class, with null options.
         */
        public static final SharedInstance INSTANCE = new SharedInstance(null);
    }

    public SharedInstance(Options options) {
        new ArrayList<>();
    }

    public void doNothing() {
    }
}
