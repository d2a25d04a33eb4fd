/*
 * Launches SelectAudioActivity from the generate screen once a tap passes DebouncedClickListener.
 * It vibrates for 20 ms first, then passes the activity's digitalId, voiceId and voiceCode as they
 * are at tap time.
 */
package app.generate.ui;

import android.view.View;

import app.util.AppUtils;
import app.widget.DebouncedClickListener;

import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.selectaudio.SelectAudioActivity;

public class VoiceSelectClickListener extends DebouncedClickListener {

    public final GenerateActivity activity;

    public VoiceSelectClickListener(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // 音色选择
        AppUtils.vibrate(activity, 20L);
        SelectAudioActivity.launch(
                activity,
                activity.digitalId,
                activity.voiceId,
                activity.voiceCode);
    }
}
