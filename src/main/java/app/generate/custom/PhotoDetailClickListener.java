/*
 * Routes clicks on CustomPhotoDetailActivity by an action code fixed at construction: 0 opens
 * voice selection, 1 and 2 open the text editor, 3 opens it only when no text is set, 4 previews
 * the voice, and any other value copies the text. The preview works over the activity's voiceId,
 * text, ttsUrl, generating and playing fields. setPlayState gets 1 while audio is being requested,
 * 2 while it plays and 0 when idle. VoiceSubmitCallback and PhotoDetailCallbacks later move the
 * state on to playing or back to idle.
 */
package app.generate.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomSelectAudioActivity;
import com.soltevik.bkgc.ui.generate.custom.CustomTxtCloneActivity;
import com.knkelly.suno.R;

import java.io.IOException;

import app.core.MusicPlayer;
import app.util.AppUtils;
import app.util2.ClipboardUtils;
import app.util2.ToastUtils;
import media.gallery.SharedInstance;

public final class PhotoDetailClickListener implements View.OnClickListener {

    public final int action;
    public final CustomPhotoDetailActivity activity;

    public PhotoDetailClickListener(CustomPhotoDetailActivity customPhotoDetailActivity, int i) {
        this.action = i;
        this.activity = customPhotoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        String string;
        switch (this.action) {
            case 0:
                CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
                Context context = customPhotoDetailActivity.getSafeContext();
                // The same p_select_id key is used by SelectAudioCallback when it passes selectId
                // on to the list fragments.
                long voiceId = customPhotoDetailActivity.voiceId;
                // With a null context the click does nothing.
                if (context != null) {
                    Intent intent = new Intent(context, CustomSelectAudioActivity.class);
                    // Starting an activity from a non-Activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("p_select_id", voiceId);
                    context.startActivity(intent);
                    return;
                }
                return;
            case 1:
                CustomPhotoDetailActivity customPhotoDetailActivity2 = this.activity;
                CustomTxtCloneActivity.launch(customPhotoDetailActivity2.getSafeContext(), customPhotoDetailActivity2.text);
                return;
            case 2:
                CustomPhotoDetailActivity customPhotoDetailActivity3 = this.activity;
                CustomTxtCloneActivity.launch(customPhotoDetailActivity3.getSafeContext(), customPhotoDetailActivity3.text);
                return;
            case 3:
                CustomPhotoDetailActivity customPhotoDetailActivity4 = this.activity;
                // Opens the text editor only while no text is set
                if (TextUtils.isEmpty(customPhotoDetailActivity4.text)) {
                    CustomTxtCloneActivity.launch(customPhotoDetailActivity4.getSafeContext(), customPhotoDetailActivity4.text);
                    return;
                }
                return;
            case 4:
                CustomPhotoDetailActivity customPhotoDetailActivity5 = this.activity;
                // Voice is checked before text, so with neither set only the voice toast appears.
                if (customPhotoDetailActivity5.voiceId < 0) {
                    string = customPhotoDetailActivity5.getString(R.string.generate_voice_null);
                } else {
                    if (!TextUtils.isEmpty(customPhotoDetailActivity5.text)) {
                        // A non-empty ttsUrl means audio was already fetched, so the tap only
                        // toggles playback and makes no request.
                        if (!TextUtils.isEmpty(customPhotoDetailActivity5.ttsUrl)) {
                            // Audio already generated: toggle playback
                            customPhotoDetailActivity5.generating = false;
                            if (customPhotoDetailActivity5.playing) {
                                // State goes back to idle before the player is stopped.
                                customPhotoDetailActivity5.playing = false;
                                customPhotoDetailActivity5.setPlayState(0);
                                MusicPlayer.InstanceHolder.INSTANCE.stop();
                                SharedInstance sharedInstance = SharedInstance.InstanceHolder.INSTANCE;
                                return;
                            }
                            customPhotoDetailActivity5.playing = true;
                            customPhotoDetailActivity5.setPlayState(2);
                            try {
                                // PhotoDetailCallbacks with type 3 resets playing and the button
                                // when playback ends.
                                MusicPlayer.InstanceHolder.INSTANCE.play(customPhotoDetailActivity5.ttsUrl, new PhotoDetailCallbacks(customPhotoDetailActivity5, 3));
                                return;
                            } catch (IOException unused) {
                                customPhotoDetailActivity5.playing = false;
                                customPhotoDetailActivity5.setPlayState(0);
                                return;
                            }
                        } else if (!customPhotoDetailActivity5.generating) {
                            if (customPhotoDetailActivity5.voiceId < 0) {
                                string = customPhotoDetailActivity5.getString(R.string.generate_voice_null);
                            } else if (!TextUtils.isEmpty(customPhotoDetailActivity5.text)) {
                                // The voice id is taken before the request, so VoiceSubmitCallback
                                // can drop the reply if the user picks another voice in the
                                // meantime.
                                long j = customPhotoDetailActivity5.voiceId;
                                customPhotoDetailActivity5.generating = true;
                                customPhotoDetailActivity5.setPlayState(1);
                                // Setting generating and state 1 before the call blocks repeat
                                // taps even if the reply comes back quickly.
                                customPhotoDetailActivity5.loader.requestAudition(customPhotoDetailActivity5.voiceId, customPhotoDetailActivity5.text, new VoiceSubmitCallback(customPhotoDetailActivity5, j));
                                return;
                            } else {
                                string = customPhotoDetailActivity5.getString(R.string.generate_text_null);
                            }
                            ToastUtils.show(App.context, string);
                            return;
                        } else {
                            return;
                        }
                    }
                    string = customPhotoDetailActivity5.getString(R.string.generate_text_null);
                }
                ToastUtils.show(App.context, string);
                return;
            default:
                CustomPhotoDetailActivity customPhotoDetailActivity6 = this.activity;
                // This branch is reached for any action value other than 0 to 4.
                AppUtils.vibrate(customPhotoDetailActivity6.getSafeContext(), 20L);
                ClipboardUtils.copy(customPhotoDetailActivity6.getSafeContext(), customPhotoDetailActivity6.text);
                ToastUtils.show(customPhotoDetailActivity6.getSafeContext(), R.string.copy_success);
                return;
        }
    }
}
