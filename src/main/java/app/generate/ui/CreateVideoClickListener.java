/*
 * Handles the create video tap. It vibrates, logs an analytics event, checks that a voice and a
 * text row are chosen, and only then shows a credit dialog with the activity's credit. The
 * dialog's callback is a CallbackDispatcher wrapping this listener, and SyntheticSubmitCallback
 * reaches the activity through this listener's field.
 */
package app.generate.ui;

import android.view.View;

import app.clone.ui.CallbackDispatcher;
import app.util.AppUtils;
import app.util2.ToastUtils;
import app.widget.DebouncedClickListener;

import analytics.EventReporter;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.ui.generate.GenerateActivity;
import com.knkelly.suno.R;

import ui.dialog.GenerateCreditDialog;

public class CreateVideoClickListener extends DebouncedClickListener {

    public final GenerateActivity activity;

    public CreateVideoClickListener(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(activity, 40L);
        EventReporter.Holder.INSTANCE
                .logEventWithCategory("generate_create_video_click", activity.digitalId);
        // 必要参数校验
        if (activity.voiceId < 0) {
            // A negative voiceId means no voice is chosen. Returning here keeps the credit dialog
            // from appearing without a voice.
            String error = activity.getString(R.string.generate_voice_null);
            ToastUtils.show(App.appContext, error);
            return;
        }
        if (activity.textAdapter.selectedPosition < 0) {
            // A selectedPosition below zero means no text row is selected, so the dialog is not
            // shown.
            String error = activity.getString(R.string.generate_text_null);
            ToastUtils.show(App.appContext, error);
            return;
        }
        // 开始创建
        GenerateCreditDialog generateCreditDialog = new GenerateCreditDialog(activity.getSafeContext());
        // GenerateActionListener.onComplete copies credit from the config. Until that runs, the
        // dialog shows whatever value the activity already holds.
        generateCreditDialog.showCredit(activity.credit);
        generateCreditDialog.callback = new CallbackDispatcher(this);
        generateCreditDialog.show();
    }

}
