/*
 * Handles the result of a voice preview request that carries a generate id. A non-empty URL stops
 * the row's loading animation, marks the row as playing and hands the URL to MusicPlayer. An empty
 * URL posts a DelayedTaskRunnable that repeats the request after 5000 ms. Polling therefore goes
 * on until a URL arrives, an error comes back, the voice changes or the activity is finishing. The
 * shared state is the textAdapter positions and the activity's voiceId.
 */
package app.generate.ui;

import android.text.TextUtils;

import app.clone.ui.CallbackDispatcher;
import app.core.MusicPlayer;
import network.BaseResponseObserver;
import app.util2.ToastUtils;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

public class PollingResultCallback extends BaseResponseObserver {

    public final GenerateActivity activity;
    public final long voiceId;
    public final int textIndex;
    public final long generateId;
    public final String text;

    public PollingResultCallback(GenerateActivity activity, long voiceId, int textIndex, long generateId, String text) {
        this.activity = activity;
        this.voiceId = voiceId;
        this.textIndex = textIndex;
        this.generateId = generateId;
        this.text = text;
    }

    @Override
    public void handleError(String msg, int code) {
        ToastUtils.show(App.appContext, msg);
        // The adapter is reset and purchase is offered only when this request still matches both
        // the animating row and the current voice. A stale request just shows its toast.
        if (textIndex == activity.textAdapter.animatingPosition && voiceId == activity.voiceId) {
            activity.textAdapter.setPlayingPosition(-1);
            activity.textAdapter.setAnimatingPosition(-1);
            activity.openPurchase(code, String.valueOf(activity.digitalId));
        }
    }

    @Override
    public void handleData(Object resp) {
        BaseResponseBean responseBean = (BaseResponseBean) resp;
        // A finishing activity ends the poll here, so no further runnable is posted.
        if (activity.isFinishing()) {
            return;
        }
        String audioUrl = (responseBean != null && responseBean.getData() != null)
                ? (String) responseBean.getData() : null;
        // Unlike the error path, only the voice is compared, not the row. A reply for a row that
        // is no longer animating can still start playback and mark that row as playing.
        if (voiceId == this.activity.voiceId) {
            try {
                // Each empty or null URL posts another poll with the same generateId and text.
                if (!TextUtils.isEmpty(audioUrl)) {
                    activity.textAdapter.setAnimatingPosition(-1);
                    activity.textAdapter.setPlayingPosition(textIndex);
                    MusicPlayer.InstanceHolder.INSTANCE.play(
                            audioUrl, new CallbackDispatcher(this));
                } else {
                    // 延时轮询获取播放链接
                    activity.handler.postDelayed(new DelayedTaskRunnable(this, generateId, text), 5000);
                }
            } catch (Throwable throwable) {
                // Any exception from playback or posting clears both positions, so no row is left
                // animating or marked as playing.
                activity.textAdapter.setAnimatingPosition(-1);
                activity.textAdapter.setPlayingPosition(-1);
            }
        }
    }
}
