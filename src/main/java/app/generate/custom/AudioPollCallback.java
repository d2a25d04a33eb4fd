/*
 * Handles each reply to a poll for synthesized audio and drives the detail screen's playback state
 * from it. A reply is dropped when the screen is finishing or when requestId no longer equals the
 * screen's current voiceId, so a stale poll cannot start playback. An empty link schedules a
 * DelayedTaskRunnable that carries this callback. A non-empty link is stored in ttsUrl, the flags
 * switch from generating to playing, and MusicPlayer is started with a CallbackDispatcher wrapping
 * this callback.
 */
package app.generate.custom;

import android.text.TextUtils;

import app.clone.ui.CallbackDispatcher;
import app.core.MusicPlayer;
import app.generate.ui.DelayedTaskRunnable;
import app.util2.ToastUtils;
import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import network.BaseResponseObserver;

/**
 * Polls for the audio result of one request; the request id, audio id and text are fixed per instance
 * and carried into each retry.
 */
public class AudioPollCallback extends BaseResponseObserver {
    public final CustomPhotoDetailActivity activity;
    public final long requestId;
    public final long audioId;
    public final String text;

    public AudioPollCallback(
            CustomPhotoDetailActivity activity,
            long requestId,
            long audioId,
            String text
    ) {
        this.activity = activity;
        this.requestId = requestId;
        this.audioId = audioId;
        this.text = text;
    }

    @Override
    public void handleData(Object response) {
        BaseResponseBean resultBean = (BaseResponseBean) response;
        if (activity.isFinishing()) {
            return;
        }
        String audioUrl = null;
        // A null bean or null data leaves audioUrl null, and TextUtils.isEmpty treats that like an
        // empty string, so it leads to another poll rather than an error.
        if (resultBean != null && resultBean.getData() != null) {
            audioUrl = (String) resultBean.getData();
        }
        // Responses for an outdated request are ignored
        if (requestId != activity.voiceId) {
            return;
        }
        try {
            if (TextUtils.isEmpty(audioUrl)) {
                // Result not ready yet: poll again after 5 seconds
                activity.handler.postDelayed(
                        new DelayedTaskRunnable(
                                this,
                                audioId,
                                text
                        ),
                        5000L
                );
            } else {
                // The state is set to playing (2) before play is invoked, so the catch block below
                // can undo it if play throws.
                activity.ttsUrl = audioUrl;
                activity.generating = false;
                activity.playing = true;
                activity.setPlayState(2);
                MusicPlayer.InstanceHolder.INSTANCE.play(
                        audioUrl,
                        new CallbackDispatcher(this)
                );
            }
        } catch (Throwable e) {
            // Any throwable from scheduling the retry or starting playback returns to state 0;
            // generating keeps whatever value it had.
            activity.playing = false;
            activity.setPlayState(0);
        }
    }

    @Override
    public void handleError(String errorMessage, int code) {
        // An error ends polling because nothing is rescheduled; both flags are cleared and the
        // code goes to openPurchase with an empty second argument.
        ToastUtils.show(App.context, errorMessage);
        CustomPhotoDetailActivity target = this.activity;
        target.playing = false;
        target.generating = false;
        target.setPlayState(0);
        this.activity.openPurchase(code, "");
    }
}
