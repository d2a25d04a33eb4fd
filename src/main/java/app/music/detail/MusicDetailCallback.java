/*
 * Takes two kinds of results for the music detail screen. When playback completes, it clears the
 * activity's playing flag and deselects musicButton; both switch branches do the same thing. When
 * the permission dialog answers with a Boolean, true opens the app settings and false shows the
 * save-failure toast.
 */
package app.music.detail;

import android.app.Activity;

import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.knkelly.suno.R;

import app.ui.base.ResultCallback;
import app.util2.AppInfo;
import app.util2.ToastUtils;
import app.core.MusicPlayer;

public final class MusicDetailCallback implements MusicPlayer.CompletionCallback, ResultCallback {

    public final int action;
    public final MusicDetailActivity activity;

    public MusicDetailCallback(MusicDetailActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onCompletion() {
        MusicDetailActivity detail = activity;
        switch (action){
            case 0:
                detail.playing=false;
                detail.musicButton.setSelected(false);
                break;
            default:
                detail.playing=false;
                detail.musicButton.setSelected(false);

        }
    }

    @Override
    public void accept(Object result) {
        Activity detail = this.activity;
        Boolean confirmed = (Boolean) result;
        // A null result does nothing, so neither settings nor a toast appears.
        if (confirmed != null) {
            if (confirmed) {
                AppInfo.openAppSettings(detail);
            } else {
                ToastUtils.show(detail, detail.getString(R.string.save_fail));
            }
        }
    }
}
