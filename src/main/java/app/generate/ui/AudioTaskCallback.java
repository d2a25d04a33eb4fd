package app.generate.ui;

import android.text.TextUtils;

import app.clone.ui.CallbackDispatcher;
import app.core.MusicPlayer;
import network.BaseResponseObserver;
import app.task.PurchaseRetryTask;
import app.util2.ToastUtils;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

/**
 * Result of one audio preview request, tagged with the text row and voice that started it. The text
 * is reused for retries.
 */
public class AudioTaskCallback extends BaseResponseObserver {

    public final String text;
    public final GenerateActivity activity;
    public final int textIndex;
    public final long voiceId;

    public AudioTaskCallback(GenerateActivity activity, int textIndex, long voiceId, String text) {
        this.activity = activity;
        this.textIndex = textIndex;
        this.voiceId = voiceId;
        this.text = text;
    }

    @Override
    public void handleError(String msg, int code) {
        ToastUtils.show(App.appContext, msg);
        // Reacts only if the same row is still animating and the same voice is selected. Stale
        // responses just show the toast.
        if (textIndex == activity.textAdapter.animatingPosition && voiceId == activity.voiceId) {
            activity.textAdapter.setPlayingPosition(-1);
            activity.textAdapter.setAnimatingPosition(-1);
            activity.openPurchase(code, String.valueOf(activity.digitalId));
        }
    }

    @Override
    public void handleData(Object resp) {
        BaseResponseBean responseBean = (BaseResponseBean) resp;
        String audioUrl = (responseBean != null && responseBean.getData() != null)
                ? (String) responseBean.getData() : null;
        if (textIndex == activity.textAdapter.animatingPosition && voiceId == activity.voiceId) {
            try {
                // A non-empty URL means the audio is ready: stop the loading animation and mark
                // this row as playing. An empty or null URL schedules another request in 5000 ms
                // with the same text.
                if (!TextUtils.isEmpty(audioUrl)) {
                    activity.textAdapter.setAnimatingPosition(-1);
                    activity.textAdapter.setPlayingPosition(textIndex);
                    MusicPlayer.InstanceHolder.INSTANCE.play(
                            audioUrl, new CallbackDispatcher(this));
                } else {
                    // 延时轮询获取播放链接
                    activity.handler.postDelayed(
                            new PurchaseRetryTask(this, text), 5000);
                }
            } catch (Throwable throwable) {
                // 播放失败
                activity.textAdapter.setAnimatingPosition(-1);
                activity.textAdapter.setPlayingPosition(-1);
            }
        }
    }

}
