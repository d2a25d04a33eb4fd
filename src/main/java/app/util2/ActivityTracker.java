/*
 * Keeps one app-wide int, the purchase source, which callers set and read through
 * TrackerHolder.INSTANCE.
 */
package app.util2;

/**
 * Where the user came from when a purchase screen opens: BaseActivity.openPurchase passes the
 * current source as the "source" extra.
 */
public class ActivityTracker {

    private int source;

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public static class TrackerHolder {
        /**
         * Created when TrackerHolder is first loaded, so no locking is needed to build it once.
         */
        public static final ActivityTracker INSTANCE = new ActivityTracker();
    }
}
