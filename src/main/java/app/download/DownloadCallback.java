/*
 * Receives download events: start, integer progress, the final file path, or an error message.
 */
package app.download;

public interface DownloadCallback {

    void onStart();
    void onProgress(int progress);
    void onSuccess(String filePath);

    void onError(String error);
}
