/*
 * A Runnable that PollingResultCallback posts with a delay after an empty audio URL, to send a
 * voice request again. Each constructor fixes kind: 0 pairs with a PollingResultCallback and
 * re-sends GenerateActivity.requestVoiceTask, and 1 pairs with an AudioPollCallback and re-sends
 * CustomPhotoDetailActivity.requestTts. run switches on kind and casts target back, so kind and
 * the target type must stay paired.
 */
package app.generate.ui;

import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;

import app.generate.custom.AudioPollCallback;

public final class DelayedTaskRunnable implements Runnable {

    /**
     * Chooses the branch in run. Because target is stored as Object, kind is the only record of
     * its real type.
     */
    public final int kind;
    public final Object target;
    public final long generateId;
    public final String text;

    public DelayedTaskRunnable(PollingResultCallback target, long generateId, String text) {
        this.kind = 0;
        this.target = target;
        this.generateId = generateId;
        this.text = text;
    }

    public DelayedTaskRunnable(AudioPollCallback target, long generateId, String text) {
        this.kind = 1;
        this.target = target;
        this.generateId = generateId;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                PollingResultCallback callback = (PollingResultCallback) target;
                long generateId = this.generateId;
                String text = this.text;
                GenerateActivity activity = callback.activity;
                // Sends the voice request for generateId again with the text that
                // PollingResultCallback passed in.
                GenerateActivity.requestVoiceTask(activity, generateId, text);
                return;
            }
            // Every kind other than 0 lands here, so the cast below is valid only for kind 1.
            default: {
                AudioPollCallback callback = (AudioPollCallback) target;
                long generateId = this.generateId;
                String text = this.text;
                CustomPhotoDetailActivity activity = callback.activity;
                CustomPhotoDetailActivity.requestTts(activity, generateId, text);
                return;
            }
        }
    }
}
