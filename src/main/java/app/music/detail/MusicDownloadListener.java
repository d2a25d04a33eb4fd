/*
 * Turns download results into UI work. On success it stores the path in localPath before posting
 * MusicDetailTask 0, so playLocal can read it; on error it posts task 1.
 */
package app.music.detail;

import com.soltevik.bkgc.ui.music.MusicDetailActivity;

import app.download.DownloadCallbackAdapter;

public class MusicDownloadListener extends DownloadCallbackAdapter {
    public final MusicDetailActivity activity;

    public MusicDownloadListener(MusicDetailActivity activity) {
        this.activity=activity;
    }
    @Override
    public void onSuccess(String path) {
        this.activity.localPath=path;
        this.activity.runOnUiThread(new MusicDetailTask(this, 0));
    }
    @Override
    public void onError(String message) {
        this.activity.runOnUiThread(new MusicDetailTask( this, 1));
    }
}
