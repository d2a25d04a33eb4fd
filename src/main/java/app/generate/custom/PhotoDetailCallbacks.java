/*
 * Collects the results CustomPhotoDetailActivity waits on: a yes/no answer that either submits a
 * custom generation or closes the screen, the end of audio playback, and config loads that copy
 * values into the activity. Each method reads and writes the activity's public fields directly.
 * currentPhoto must be non-null when accept(true) runs, because its id is read without a check.
 */
package app.generate.custom;

import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.soltevik.bkgc.entity.config.ZmotionConfigBean;
import com.soltevik.bkgc.entity.request.GenerateSubmitParams;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.knkelly.suno.R;

import java.util.Objects;

import app.core.MusicPlayer;
import app.ui.base.ResultCallback;
import config.ConfigCallback;
import config.ConfigKey;
import ui.dialog.LoadingDialog;

/**
 * One object serves three callbacks for CustomPhotoDetailActivity. type matters only in onComplete:
 * 0 reads the credit config, and any other value reads the custom photo list.
 */
public final class PhotoDetailCallbacks implements ConfigCallback, ResultCallback<Boolean>, MusicPlayer.CompletionCallback {

    /**
     * PhotoDetailClickListener passes 3 for playback completion, which never reaches onComplete's
     * switch.
     */
    public final int type;
    public final CustomPhotoDetailActivity activity;

    public PhotoDetailCallbacks(CustomPhotoDetailActivity customPhotoDetailActivity, int i) {
        this.type = i;
        this.activity = customPhotoDetailActivity;
    }

    @Override
    public void accept(Boolean bool) {
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        // Throws NullPointerException at once if the activity reference is null.
        Objects.requireNonNull(customPhotoDetailActivity);
        // A null answer does nothing, and false finishes the activity.
        if (bool != null) {
            if (bool.booleanValue()) {
                GenerateSubmitParams generateSubmitParams = new GenerateSubmitParams();
                generateSubmitParams.setIpId(customPhotoDetailActivity.currentPhoto.getId());
                // A generateId of -1 means there is none, so the field is left unset in the
                // request; generateId must not be null, because longValue() is called on it.
                if (customPhotoDetailActivity.generateId.longValue() != -1) {
                    generateSubmitParams.setGenerateId(customPhotoDetailActivity.generateId);
                }
                generateSubmitParams.setVoiceId(customPhotoDetailActivity.voiceId);
                generateSubmitParams.setText(customPhotoDetailActivity.text);
                // On this path both flags are set to true in every case.
                generateSubmitParams.setCustomText(Boolean.TRUE);
                generateSubmitParams.setCustomIp(Boolean.TRUE);
                LoadingDialog.showLoading(customPhotoDetailActivity, customPhotoDetailActivity.getString(R.string.loading));
                customPhotoDetailActivity.loader.submitSynthetic(generateSubmitParams, new SaveResultCallback(customPhotoDetailActivity));
                return;
            }
            customPhotoDetailActivity.finish();
        }
    }

    @Override
    public void onCompletion() {
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        // Returns the button to state 0, the same idle state used after a stop or a failed play.
        customPhotoDetailActivity.playing = false;
        customPhotoDetailActivity.setPlayState(0);
    }

    @Override
    public void onComplete() {
        switch (this.type) {
            case 0:
                CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
                // A null config leaves credit at its previous value.
                ZmotionConfigBean zmotionConfigBean = (ZmotionConfigBean) customPhotoDetailActivity.configRepository.getLatest(ConfigKey.ZMOTION_CONFIG);
                if (zmotionConfigBean != null) {
                    customPhotoDetailActivity.credit = zmotionConfigBean.getCredit();
                    return;
                }
                return;
            default:
                CustomPhotoDetailActivity customPhotoDetailActivity2 = this.activity;
                CustomPhotoDeftBean customPhotoDeftBean = (CustomPhotoDeftBean) customPhotoDetailActivity2.configRepository.getLatest(ConfigKey.CUSTOM_PHOTO_DEFT);
                // A missing or empty list leaves defaultPhotos unchanged rather than clearing it.
                if (customPhotoDeftBean != null && customPhotoDeftBean.getList() != null && customPhotoDeftBean.getList().size() > 0) {
                    customPhotoDetailActivity2.defaultPhotos = customPhotoDeftBean.getList();
                    return;
                }
                return;
        }
    }
}
