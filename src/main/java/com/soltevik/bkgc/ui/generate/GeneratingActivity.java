/*
 * Shows the progress of a generation task and polls its status. onCreate reads the task id from
 * the "p_id" extra. It rejects negative ids other than -1, and -1 switches to a mode with no
 * server task. startPolling either posts a GeneratingRunnable after 30 s, or calls getSunoTask and
 * then, by status, updates the texts and posts another runnable after 10 s, or ends through
 * finishWithResult. Every delayed runnable goes through the shared handler, which onDestroy
 * clears.
 */
package com.soltevik.bkgc.ui.generate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRepository;
import app.ui.base.BaseActivity;
import app.ui.base.ClickRouter;
import app.utils.CommonUtils;
import app.generate.ui.CancelDialogClickListener;
import app.generate.ui.GeneratingRunnable;
import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.knkelly.suno.R;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

public class GeneratingActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public TextView cancelText;
    public TextView expectedTimeText;
    public TextView statusDescText;
    public TextView statusText;
    /**
     * Uses the looper of the thread that creates the activity. Routing all delayed polls through
     * this one handler lets onDestroy cancel them together.
     */
    public final Handler handler = new Handler();
    public long taskId = -1L;
    public boolean noTaskId = false;
    public TextView waitingText;

    public ImageView backButton;

    /**
     * Opens the detail screen only when isComplete is true and the status is "SUCCESS". A "FAIL"
     * status passed with true still takes the failure-toast branch. The activity finishes in both
     * cases.
     */
    public static void finishWithResult(GeneratingActivity activity, boolean isComplete, SunoSyntheticBean bean) {
        if (isComplete && bean != null && TextUtils.equals(bean.getStatus(), "SUCCESS")) {
            MusicDetailActivity.start(activity.getSafeContext(), bean);
        } else {
            ToastUtils.show(activity.getSafeContext(), activity.getString(R.string.video_generat_fail));
        }
        activity.finish();
    }

    public final void startPolling() {
        // With no task id there is no network call. Cancel is hidden, 60 is shown as the waiting
        // time, and runnable code 0 is posted after 30000 ms.
        if (noTaskId) {
            cancelText.setVisibility(View.GONE);
            waitingText.setText(R.string.expected_waiting_time);
            expectedTimeText.setText(String.valueOf(60));
            handler.postDelayed(new GeneratingRunnable(this, 0), 30000L);
        } else {
            ApiRepository repository = loader;
            Long id = taskId;
            BaseResponseObserver observer = new BaseResponseObserver() {
                @Override
                public void handleData(Object data) {
                    BaseResponseBean<SunoSyntheticBean> bean = (BaseResponseBean<SunoSyntheticBean>) data;
                    // Status checks are case-sensitive. "SUBMIT" and "GENERATING" each update the
                    // texts and poll again after 10000 ms, with runnable codes 1 and 2.
                    if (TextUtils.equals(bean.getData().getStatus(), "SUBMIT")) {
                        statusText.setText(getString(R.string.queuing));
                        statusDescText.setText(getString(R.string.generating_queuing));
                        waitingText.setText(R.string.generating_front);
                        cancelText.setVisibility(View.VISIBLE);
                        expectedTimeText.setText("5");
                        handler.postDelayed(new GeneratingRunnable(GeneratingActivity.this, 1), 10000L);
                    } else if (TextUtils.equals(bean.getData().getStatus(), "GENERATING")) {
                        statusText.setText(getString(R.string.generating_tips));
                        statusDescText.setText(getString(R.string.generating_queuing));
                        waitingText.setText(R.string.expected_waiting_time);
                        cancelText.setVisibility(View.GONE);
                        expectedTimeText.setText("30s");
                        handler.postDelayed(new GeneratingRunnable(GeneratingActivity.this, 2), 10000L);
                    } else if (TextUtils.equals(bean.getData().getStatus(), "SUCCESS")
                            || TextUtils.equals(bean.getData().getStatus(), "FAIL")) {
                        finishWithResult(GeneratingActivity.this, true, bean.getData());
                    } else if (TextUtils.equals(bean.getData().getStatus(), "fail")) {
                        ToastUtils.show(GeneratingActivity.this, getString(R.string.video_generat_fail));
                        finishWithResult(GeneratingActivity.this, false, bean.getData());
                    } else {
                        // Any other status, including an unknown one, retries after 10 s with
                        // runnable code 3.
                        handler.postDelayed(new GeneratingRunnable(GeneratingActivity.this, 3), 10000L);
                    }
                }

                @Override
                public void handleError(String message, int code) {
                    // Only a positive code finishes the screen and shows the server message.
                    // openPurchase runs for every error code.
                    if (code > 0) {
                        finishWithResult(GeneratingActivity.this, false, null);
                        ToastUtils.show(GeneratingActivity.this, message);
                    }
                    GeneratingActivity.this.openPurchase(code, "");
                }
            };
            repository.service.getSunoTask(id).compose(new SchedulerTransformer()).subscribe(observer);
            repository.addObserver(observer);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generating);

        backButton = findViewById(R.id.iv_back);
        waitingText = findViewById(R.id.tv_waiting);
        cancelText = findViewById(R.id.tv_cancel);
        statusText = findViewById(R.id.tv_expected_status);
        statusDescText = findViewById(R.id.tv_expected_status_desc);
        ImageView progressImageView = findViewById(R.id.iv_progress);
        expectedTimeText = findViewById(R.id.tv_expected_time);

        applyStatusBarPadding();

        progressImageView.startAnimation(CommonUtils.createRotateAnimation(2000));
        Intent intent = getIntent();
        // A missing extra yields -2, which fails the check below. -1 is the only negative id
        // accepted.
        taskId = intent.getLongExtra("p_id", -2L);
        if (taskId < 0 && taskId != -1L) {
            ToastUtils.show(this, getString(R.string.params_error));
            finish();
            return;
        }
        if (taskId == -1L) {
            noTaskId = true;
        }
        // Initial text. The no-task branch replaces it at once, and the server branch replaces it
        // only on a SUBMIT or GENERATING reply.
        waitingText.setText(R.string.queued_tasks_ahead);
        startPolling();

        backButton.setOnClickListener(new ClickRouter(this));

        cancelText.setOnClickListener(new CancelDialogClickListener(this));
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message, so no poll fires after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A null context is ignored. A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an
     * activity.
     */
    public static void start(Context context, long pid) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, GeneratingActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("p_id", pid);
        context.startActivity(intent);
    }
}
