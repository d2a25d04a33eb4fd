/*
 * Picks the voice for the generate screen from the voice list reply. It writes the choice into the
 * activity's voiceId and voiceUrl and into both voice name labels. A voice already selected
 * (voiceId not -1) is refreshed from its matching entry. Otherwise the last entry with
 * defaultStatus 1 is chosen, and the first entry is used if there is none or it left voiceUrl
 * empty. An empty or null list changes nothing, and an error only calls openPurchase.
 */
package app.generate.ui;

import android.text.TextUtils;

import network.BaseResponseObserver;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

import java.util.List;

public class VoiceListCallback extends BaseResponseObserver {

    public final GenerateActivity activity;

    public VoiceListCallback(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleError(String message, int code) {
        activity.openPurchase(code, String.valueOf(activity.digitalId));
    }

    @Override
    public void handleData(Object resp) {
        Object data = ((BaseResponseBean) resp).getData();
        List<VoiceBean> voiceList = (List<VoiceBean>) data;
        // 处理音色列表数据
        if (voiceList != null && voiceList.size() > 0) {
            // 已有选中音色：刷新该音色的信息
            if (activity.voiceId != -1) {
                // If the selected id is missing from the list, nothing is updated and the old
                // voiceUrl and labels stay.
                for (VoiceBean voice : voiceList) {
                    if (voice.getId() == activity.voiceId) {
                        activity.voiceId = voice.getId();
                        activity.voiceUrl = voice.getVoiceUrl();
                        activity.audioTypeText.setText(voice.getName());
                        activity.audioTypeOnlyText.setText(voice.getName());
                    }
                }
            } else {
                // 优先选中默认音色
                for (VoiceBean voice : voiceList) {
                    // The loop does not break, so when several entries are defaults, the last one
                    // is kept.
                    if (voice.getDefaultStatus() == 1) {
                        activity.voiceId = voice.getId();
                        activity.voiceUrl = voice.getVoiceUrl();
                        activity.audioTypeText.setText(voice.getName());
                        activity.audioTypeOnlyText.setText(voice.getName());
                    }
                }
                // 无默认音色：选中第一个
                if (TextUtils.isEmpty(activity.voiceUrl) || activity.voiceId == -1) {
                    // Reached when no default was found or the chosen default carried an empty
                    // URL. For example, the list A(defaultStatus 0), B(defaultStatus 0) picks A.
                    VoiceBean voice = voiceList.get(0);
                    activity.voiceId = voice.getId();
                    activity.voiceUrl = voice.getVoiceUrl();
                    activity.audioTypeText.setText(voice.getName());
                    activity.audioTypeOnlyText.setText(voice.getName());
                }
            }
        }
    }
}
