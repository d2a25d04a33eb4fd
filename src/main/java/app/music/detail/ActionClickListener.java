/*
 * One listener class serves several buttons on the music detail screen, and the action code fixed
 * at construction picks the behaviour: 0 closes the screen, 1 saves the downloaded video to the
 * gallery, 2 saves and then opens a share chooser, and any other value toggles playback. It reads
 * and writes the activity's localPath, saved, playing and musicButton fields, so the saved flag
 * carries over between taps. A permission rationale is answered through MusicDetailCallback action
 * 1. When playback finishes, MusicDetailCallback action 2 is notified.
 */
package app.music.detail;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.soltevik.bkgc.ui.music.MusicDetailActivity;
import com.knkelly.suno.R;

import java.io.File;
import java.io.IOException;

import app.util2.AppInfo;
import app.util2.ConfigHolder;
import app.util2.FileUtils;
import app.util2.ToastUtils;
import ui.dialog.ConfirmDialog;
import media.gallery.SharedInstance;
import media.gallery.VideoSaver;
import androidx.core.app.ActivityCompat;
import app.core.MusicPlayer;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch: 0, 1 and 2 are handled explicitly, and every other value means
     * play or pause.
     */
    public final int action;
    public final MusicDetailActivity activity;

    public ActionClickListener(MusicDetailActivity activity, int action) {
        this.action=action;
        this.activity=activity;
    }
    @Override
    public final void onClick(View v) {
        switch (action){
            case 0:
                activity.finish();
                break;
            case 1:{
                MusicDetailActivity detail = activity;
                AppUtils.vibrate(detail, 40L);
                // On Android 10 (Q) and later the save goes ahead without checking permission;
                // below that it needs READ_EXTERNAL_STORAGE to be granted.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q || (ContextCompat.checkSelfPermission(detail,"android.permission.READ_EXTERNAL_STORAGE")==PackageManager.PERMISSION_GRANTED)){
                    String s;
                    // A null localPath means the download hasn't delivered a file yet, so only the
                    // loading message is shown.
                    if(detail.localPath==null){
                        s = detail.getString(R.string.loading);
                    }else{
                        // A save that already succeeded isn't repeated; a failed save leaves saved
                        // false, so the next tap tries again.
                        if(!detail.saved){
                            detail.saved= VideoSaver.saveVideoToGallery(detail,detail.localPath);
                        }
                        if (detail.saved) {
                            ToastUtils.show(detail, R.string.save_success);
                            // Leaving the switch here shows only the success toast and skips the
                            // shared toast below.
                            break;
                        }
                        s = detail.getString(R.string.save_fail);
                    }
                    ToastUtils.show(detail,s);
                }else{
                    // When a rationale is due, a dialog that leads to settings replaces the system
                    // prompt, and the return ends the click there.
                    if (AppInfo.shouldRequestSavePermission(detail)) {
                        ConfirmDialog dialog=new ConfirmDialog(detail);
                        dialog.updateTexts(detail.getString(R.string.cx_title_request_permission), detail.getString(R.string.cx_content_request_storage_permission),detail.getString(R.string.cx_not_agree), detail.getString(R.string.cx_to_setting));
                        dialog.callback = new MusicDetailCallback(detail, 1);
                        dialog.show();
                        return;
                    }

                    AppInfo.resolveContext(detail);
                    // The flag is stored before the system prompt, and request code 0 identifies
                    // the permission result.
                    ConfigHolder.put( "sp_requested_save_per", Boolean.TRUE);
                    ActivityCompat.requestPermissions( detail, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
                }
                break;}
            case 2:
                // Sharing requires the gallery save to succeed first; on failure a toast is shown
                // and no chooser opens.
                if (!activity.saved) {
                    activity.saved= VideoSaver.saveVideoToGallery(activity, activity.localPath);
                }
                if (!activity.saved) {
                    ToastUtils.show(activity, activity.getString(R.string.save_fail));
                    return;
                }
                File videoFile = new File(activity.localPath);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                // The file is shared as the SEND stream through a URI from
                // FileUtils.getUriForFile, and the chooser's result comes back with request code
                // 17.
                intent.putExtra("android.intent.extra.STREAM", FileUtils.getUriForFile(activity, videoFile));
                activity.startActivityForResult(Intent.createChooser(intent, "Choose a channel to share your Video..."), 17);
                return;
            default:
                MusicDetailActivity detail=activity;
                boolean selected=false;
                // Each tap flips playing and the button's selected state together.
                if(!detail.playing){
                    detail.playing=true;
                    detail.musicButton.setSelected(true);
                    try {
                        MusicPlayer.InstanceHolder.INSTANCE.play(activity.localPath, new MusicDetailCallback(activity, 2));
                    }catch (IOException e){
                        detail.playing = selected;
                        detail.musicButton.setSelected(selected);
                    }
                }else{
                    detail.playing=selected;
                    MusicPlayer.InstanceHolder.INSTANCE.stop();
                    // only loads the shared instance, the value is not used
                    SharedInstance sharedInstance = SharedInstance.InstanceHolder.INSTANCE;
                    ImageView musicButton=detail.musicButton;
                    // playing was just cleared, so the button always ends up deselected.
                    if(detail.playing){
                        selected=true;
                    }
                    musicButton.setSelected(selected);
                }
                break;
        }
    }
}
