/*
 * Receives the resolved video path, stores it on the activity and posts ActionRunnable to the UI
 * thread; errors post PurchaseRetryTask with the error text instead.
 */
package video;

import com.soltevik.bkgc.ui.video.VideoDetailActivity;

import app.download.DownloadCallbackAdapter;
import app.task.PurchaseRetryTask;
import app.task.ActionRunnable;

/**
 * <p>描述：（获取视频地址的回调）</p>
 */
public class VideoUrlCallback extends DownloadCallbackAdapter {

    public final VideoDetailActivity activity;

    public VideoUrlCallback(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        // Storing the path first lets later save and share taps use it.
        this.activity.videoPath = result;
        this.activity.runOnUiThread(new ActionRunnable(this));
    }

    @Override
    public void onError(String error) {
        this.activity.runOnUiThread(new PurchaseRetryTask(this, error));

    }
}
