/*
 * Handles taps on the video detail screen, with actionType choosing the action: 0 closes the
 * screen, 1 saves the video to the gallery after a storage permission check on older Android
 * versions, 2 saves if needed and then opens a share chooser, 3 starts or replays playback and any
 * other value pauses. Saving relies on the activity's videoPath and isSaved fields, and play
 * actions on isCompleted, which the play state listener maintains.
 */
package video;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.soltevik.bkgc.ui.video.VideoDetailActivity;
import com.knkelly.suno.R;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import ui.dialog.ConfirmDialog;
import media.gallery.VideoSaver;
import analytics.EventReporter;
import app.clone.ui.CallbackDispatcher;
import app.util.AppUtils;
import app.util2.AppInfo;
import app.util2.ConfigHolder;
import app.util2.ToastUtils;
import app.util2.FileUtils;

import java.io.File;

/**
 * <p>描述：（播放器的点击事件）</p>
 */
public final class VideoClickListener implements View.OnClickListener {

    public final int actionType;
    public final VideoDetailActivity activity;

    public VideoClickListener(VideoDetailActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The failure text is the default; it becomes the loading text only when no path is known
        // yet.
        int message = R.string.save_fail;
        switch (actionType) {
            case 0:
                VideoDetailActivity activity = this.activity;
                activity.finish();
                break;

            case 1:
                VideoDetailActivity activity2 = this.activity;
                AppUtils.vibrate(activity2, 40L);
                // The tap is reported under the activity's reportKey before any permission check.
                EventReporter.Holder.INSTANCE.logEvent(activity2.reportKey);
                // Android 10 以下需要存储权限
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        && ContextCompat.checkSelfPermission(activity2, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    // When this returns true a dialog explains the request and offers settings;
                    // otherwise a flag marking the request is stored and both storage permissions
                    // are requested with code 0.
                    if (AppInfo.shouldRequestSavePermission(activity2)) {
                        ConfirmDialog dialog = new ConfirmDialog(activity2);
                        dialog.updateTexts(activity2.getString(R.string.cx_title_request_permission),
                                activity2.getString(R.string.cx_content_request_storage_permission),
                                activity2.getString(R.string.cx_not_agree), activity2.getString(R.string.cx_to_setting));
                        dialog.callback = new CallbackDispatcher(activity2);
                        dialog.show();
                    } else {
                        AppInfo.resolveContext(activity2);
                        ConfigHolder.put("sp_requested_save_per", Boolean.TRUE);
                        ActivityCompat.requestPermissions(activity2,
                                new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                                "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                    }
                } else {
                    String path = activity2.videoPath;
                    // videoPath stays null until the URL callback delivers it, so an early tap
                    // shows the loading text.
                    if (path == null) {
                        message = R.string.loading;
                    } else {
                        // isSaved makes saving happen once; later taps just repeat the success
                        // toast.
                        if (!activity2.isSaved) {
                            activity2.isSaved = VideoSaver.saveVideoToGallery(activity2, path);
                        }
                        if (activity2.isSaved) {
                            ToastUtils.show(activity2, R.string.save_success);
                            // Leaving here skips the fallback toast below.
                            break;
                        }
                    }
                    // Reached only when the path is missing or the save failed, showing the
                    // loading or failure text.
                    ToastUtils.show(activity2, activity2.getString(message));
                }
                break;

            case 2:
                VideoDetailActivity activity3 = this.activity;
                if (!activity3.isSaved) {
                    activity3.isSaved = VideoSaver.saveVideoToGallery(activity3, activity3.videoPath);
                }
                if (!activity3.isSaved) {
                    ToastUtils.show(activity3, activity3.getString(R.string.save_fail));
                } else {
                    // The file is shared through a content URI from FileUtils, under request code
                    // 17.
                    File file = new File(activity3.videoPath);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("video/*");
                    intent.putExtra("android.intent.extra.STREAM", FileUtils.getUriForFile(activity3, file));
                    activity3.startActivityForResult(Intent.createChooser(intent, "Choose a channel to share your Video..."),
                            17);
                }
                break;

            case 3:
                VideoDetailActivity activity4 = this.activity;
                // A completed video is restarted with replay(true) after hiding the completion
                // view; otherwise playback starts or resumes and the icon is hidden.
                if (activity4.isCompleted) {
                    activity4.completeView.setVisibility(View.GONE);
                    activity4.videoView.replay(true);
                } else {
                    activity4.videoView.start();
                    activity4.playIcon.setVisibility(View.GONE);
                }
                // isPlaying is set at once rather than waiting for the state callback.
                activity4.isPlaying = true;
                break;

            default:
                VideoDetailActivity activity5 = this.activity;
                // 暂停
                activity5.videoView.pause();
                activity5.playIcon.setVisibility(View.VISIBLE);
                activity5.isPlaying = false;
                break;
        }
    }
}
