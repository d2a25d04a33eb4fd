/*
 * Runs on the UI thread after a download ends. It always closes the current loading dialog first,
 * then action 0 plays the local file and any other action calls downloadMedia.
 */
package app.music.detail;

import ui.dialog.LoadingDialog;

public final class MusicDetailTask implements Runnable {

    public final int action;
    public final MusicDownloadListener owner;

    public MusicDetailTask(MusicDownloadListener owner, int action) {
        this.action=action;
        this.owner=owner;
    }

    @Override
    public final void run() {
        MusicDownloadListener listener = this.owner;
        switch (action){
            case 0:
                LoadingDialog.dismissCurrent();
                listener.activity.playLocal();
                break;
            default:
                LoadingDialog.dismissCurrent();
                listener.activity.downloadMedia();
        }
    }
}
