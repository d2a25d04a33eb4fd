/*
 * Download callback for the video music activity. Both outcomes hop to the UI thread: success
 * first stores the file path on the activity, and failure passes the message to the posted task.
 */
package app.generate.ui;

import app.download.DownloadCallbackAdapter;
import app.task.PurchaseRetryTask;
import app.task.ActionRunnable;
import com.soltevik.bkgc.ui.generate.VideoMusicGenerateActivity;

/**
 * Receives the result of a file download for the video music screen.
 */
public class VideoDownloadCallback extends DownloadCallbackAdapter {
    public VideoDownloadCallback(VideoMusicGenerateActivity videoMusicGenerateActivity) {
        activity = videoMusicGenerateActivity;
    }

    public final VideoMusicGenerateActivity activity;

    @Override
    public void onSuccess(String filePath) {
        // The path is stored before the UI runnable is posted, so the runnable can read it.
        activity.localVideoPath = filePath;

        // runOnUiThread runs the task at once when called on the UI thread, and otherwise queues
        // it there.
        activity.runOnUiThread(new ActionRunnable(this));
    }

    @Override
    public void onError(String errorMsg) {
        // The error message is handed to the UI thread with this callback.
        activity.runOnUiThread(new PurchaseRetryTask(this, errorMsg));
    }
}
