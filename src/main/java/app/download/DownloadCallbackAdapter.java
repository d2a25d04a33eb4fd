/*
 * Start and progress are no-ops, so subclasses implement only success and error.
 */
package app.download;

public abstract class DownloadCallbackAdapter implements DownloadCallback {
    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress) {

    }
}
