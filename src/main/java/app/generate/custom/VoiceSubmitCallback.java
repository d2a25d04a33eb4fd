/*
 * Takes the reply to the audition request that PhotoDetailClickListener starts and turns it into
 * playback. A non-empty URL is stored as ttsUrl and played. An empty reply posts an ActionRunnable
 * for this callback on the activity's handler after 5000 ms. requestVoiceId holds the voice that
 * was active when the request began, so replies that arrive after the user changes voice are
 * dropped. Errors reset the play state to idle and pass the code to openPurchase.
 */
package app.generate.custom;

import android.text.TextUtils;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

import app.clone.ui.CallbackDispatcher;
import app.core.MusicPlayer;
import app.task.ActionRunnable;
import app.util2.ToastUtils;
import network.BaseResponseObserver;

public class VoiceSubmitCallback extends BaseResponseObserver {

    public final CustomPhotoDetailActivity activity;
    public final long requestVoiceId;

    @Override
    public void handleError(String str, int i) {
        ToastUtils.show(App.context, str);
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        customPhotoDetailActivity.playing = false;
        customPhotoDetailActivity.generating = false;
        customPhotoDetailActivity.setPlayState(0);
        this.activity.openPurchase(i, "");
    }

    @Override
    public void handleData(Object obj) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
        // A finishing activity gets no state change and no playback.
        if (this.activity.isFinishing()) {
            return;
        }
        String str = null;
        if (baseResponseBean != null && baseResponseBean.getData() != null) {
            // The payload is cast to String; a null payload leaves str null, which the check below
            // treats like an empty string.
            str = (String) baseResponseBean.getData();
        }
        // Ignore results for a voice that is no longer selected
        if (this.requestVoiceId != this.activity.voiceId) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(str)) {
                CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
                customPhotoDetailActivity.ttsUrl = str;
                // generating is cleared and playing is set before play starts, the same state as
                // after a tap on audio that is already fetched.
                customPhotoDetailActivity.generating = false;
                customPhotoDetailActivity.playing = true;
                customPhotoDetailActivity.setPlayState(2);
                // The CallbackDispatcher built on this callback is passed to the player as its
                // completion callback.
                MusicPlayer.InstanceHolder.INSTANCE.play(str, new CallbackDispatcher(this));
                return;
            }
            // Audio not ready yet: try again later
            this.activity.handler.postDelayed(new ActionRunnable(this), 5000L);
        } catch (Throwable unused) {
            // Any Throwable from storing, playing or posting returns the button to idle.
            CustomPhotoDetailActivity customPhotoDetailActivity2 = this.activity;
            customPhotoDetailActivity2.playing = false;
            customPhotoDetailActivity2.setPlayState(0);
        }
    }

    public VoiceSubmitCallback(CustomPhotoDetailActivity customPhotoDetailActivity, long j) {
        this.activity = customPhotoDetailActivity;
        this.requestVoiceId = j;
    }
}
