/*
 * Runs the clone flow as a chain of requests, where each reply creates the callback for the next
 * step, numbered by the step constants. All callbacks of one chain share the fragment, its
 * activity and the final Runnable. The activity's taskId feeds the requests and is overwritten by
 * the last reply. Only the VOICE_SAVED step passes data forward in home, which
 * VOICE_TASK_SUBMITTED needs; every other step gets null there.
 */
package app.clone;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.CloneBindHomeBean;
import com.soltevik.bkgc.entity.CloneTaskTtsBean;
import com.soltevik.bkgc.entity.CloneVideoTaskDetailBean;
import com.soltevik.bkgc.entity.request.SavePreVoiceMaterialParams;
import com.soltevik.bkgc.entity.request.SubmitCloneTtsTaskParams;
import com.soltevik.bkgc.entity.request.SubmitCloneVideoTaskParams;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.knkelly.suno.R;

import java.io.File;

import app.api.ApiService;
import app.util2.ToastUtils;
import io.reactivex.Observable;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import ui.dialog.LoadingDialog;

/**
 * The requests of the clone steps, one step per instance, each starting the next:
 * video: upload, bindCloneVideo, submitCloneVideoTask (INIT: the task holds the video);
 * voice: upload, savePreVoiceMaterial, submitCloneTtsTask (the voice task), submitCloneVideoTask
 * (SUBMIT: the task gets the voice and the cloning starts). The task the server answers last is
 * kept on the activity (cloneTask, taskId) and then runs. An error closes the loading dialog,
 * shows the message and hands the code to openPurchase (22 credits, 24 subscription).
 */
public final class CloneTaskCallback extends BaseResponseObserver {
    /**
     * Each step number names the reply a callback is waiting for. Any value outside 0 to 4 is
     * handled like TASK_SUBMITTED.
     */
    public static final int VIDEO = 0;
    public static final int VIDEO_BOUND = 1;
    public static final int VOICE = 2;
    public static final int VOICE_SAVED = 3;
    public static final int VOICE_TASK_SUBMITTED = 4;
    public static final int TASK_SUBMITTED = 5;

    public final int step;
    public final BaseFragment fragment;
    public final UploadCloneActivity activity;
    public final Runnable then;
    /** The clone record with its voice, from savePreVoiceMaterial (voice steps). */
    public final CloneBindHomeBean home;

    public CloneTaskCallback(int step, BaseFragment fragment, Runnable then, CloneBindHomeBean home) {
        this.step = step;
        this.fragment = fragment;
        // The activity is read once, here. The cast throws ClassCastException if the host is
        // another activity, and a detached fragment gives null.
        this.activity = (UploadCloneActivity) fragment.getActivity();
        this.then = then;
        this.home = home;
    }

    /** Starts a step's chain (VIDEO or VOICE) with the upload of its file. */
    public static void upload(int step, BaseFragment fragment, File file, Runnable then) {
        // The dialog stays up across every step and is dismissed only when the chain ends or an
        // error arrives.
        LoadingDialog.showLoading(fragment.getContext(), fragment.getString(R.string.loading));
        // This first callback goes straight to uploadFile. Each later callback is subscribed and
        // registered by next.
        fragment.apiRepository.uploadFile(file, new CloneTaskCallback(step, fragment, then, null));
    }

    @Override
    public void handleData(Object resp) {
        // The data is cast per step to the bean that step's request returns, so a reply of another
        // shape throws ClassCastException.
        Object data = ((BaseResponseBean) resp).getData();
        ApiService service = fragment.apiRepository.service;
        switch (step) {
            case VIDEO:
                next(VIDEO_BOUND, null, service.bindCloneVideo(((UploadResultBean) data).getImg()));
                return;
            case VIDEO_BOUND: {
                SubmitCloneVideoTaskParams params = new SubmitCloneVideoTaskParams();
                params.setId(activity.taskId);
                params.setVideoId(((CloneBindHomeBean) data).getId());
                params.setTaskStatus("INIT");
                next(TASK_SUBMITTED, null, service.submitCloneVideoTask(params));
                return;
            }
            case VOICE: {
                SavePreVoiceMaterialParams params = new SavePreVoiceMaterialParams();
                // taskId is checked first, so a missing id is sent as null and intValue is never
                // called on null.
                params.setTaskId(activity.taskId == null ? null : activity.taskId.intValue());
                // The video id is set only when an earlier reply has left a task on the activity.
                if (activity.cloneTask != null) {
                    params.setVideoId(activity.cloneTask.getVideoId());
                }
                params.setVoiceUrl(((UploadResultBean) data).getImg());
                next(VOICE_SAVED, null, service.savePreVoiceMaterial(params));
                return;
            }
            case VOICE_SAVED: {
                CloneBindHomeBean saved = (CloneBindHomeBean) data;
                SubmitCloneTtsTaskParams params = new SubmitCloneTtsTaskParams();
                params.setVoiceId(saved.getVoiceId());
                params.setVoicePlatform(saved.getVoicePlatform());
                params.setText(fragment.getString(R.string.clone_voice_sample));
                // The saved record is passed to the next callback. That step reads the video id,
                // voice id and platform from it, and takes only the voice task id from the TTS
                // reply.
                next(VOICE_TASK_SUBMITTED, saved, service.submitCloneTtsTask(params));
                return;
            }
            case VOICE_TASK_SUBMITTED: {
                SubmitCloneVideoTaskParams params = new SubmitCloneVideoTaskParams();
                params.setId(activity.taskId);
                params.setVideoId(home.getId());
                params.setVoiceId(home.getVoiceId());
                params.setVoiceTaskId(((CloneTaskTtsBean) data).getId());
                params.setVoicePlatform(home.getVoicePlatform());
                params.setTaskStatus("SUBMIT");
                next(TASK_SUBMITTED, null, service.submitCloneVideoTask(params));
                return;
            }
            // TASK_SUBMITTED, like any unlisted step number, ends the chain here.
            default:
                activity.cloneTask = (CloneVideoTaskDetailBean) data;
                activity.taskId = activity.cloneTask.getId();
                LoadingDialog.dismissCurrent();
                then.run();
        }
    }

    private void next(int nextStep, CloneBindHomeBean home, Observable observable) {
        // The new callback reuses this one's fragment and then, so the final Runnable travels the
        // whole chain.
        CloneTaskCallback callback = new CloneTaskCallback(nextStep, fragment, then, home);
        observable.compose(new SchedulerTransformer()).subscribe(callback);
        fragment.apiRepository.addObserver(callback);
    }

    @Override
    public void handleError(String msg, int code) {
        LoadingDialog.dismissCurrent();
        ToastUtils.show(fragment.getSafeContext(), msg);
        fragment.showError(code, "");
    }
}
