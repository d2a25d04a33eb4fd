/*
 * Request holder for a draft submission. It carries a task id, a digital human id, custom and
 * plain text ids, a list of image strings, a voice id, two face fusion video ids, a status, and
 * caption and voice URLs. All fields are public, so they can be read or written directly as well
 * as through the accessors, which add no logic.
 */
package com.soltevik.bkgc.entity.request;

import java.util.List;

public class SubmitDraftParams {
    public Long taskId;

    /**
     * digitalHumanId is a primitive long and defaults to 0, unlike the other ids, which start
     * null.
     */
    public long digitalHumanId;
    public Long customTxtId;
    public Long txtId;
    /**
     * setImgs stores the caller's list, and getImgs returns that same instance, so changes made to
     * it on either side show up here. A list that is never set is null.
     */
    public List<String> imgs;
    public Long voiceId;
    public Long faceFusionModelVideoId;
    public Long faceFusionFaceVideoId;
    public String status;

    public String captionUrl;
    public String voiceUrl;

    public String getCaptionUrl() {
        return captionUrl;
    }

    public Long getCustomTxtId() {
        return customTxtId;
    }

    public long getDigitalHumanId() {
        return digitalHumanId;
    }

    public Long getFaceFusionFaceVideoId() {
        return faceFusionFaceVideoId;
    }

    public Long getFaceFusionModelVideoId() {
        return faceFusionModelVideoId;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getStatus() {
        return status;
    }

    public Long getTaskId() {
        return taskId;
    }

    public Long getTxtId() {
        return txtId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setCaptionUrl(String captionUrl) {
        this.captionUrl = captionUrl;
    }

    public void setCustomTxtId(Long customTxtId) {
        this.customTxtId = customTxtId;
    }

    public void setDigitalHumanId(long digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setFaceFusionFaceVideoId(Long faceFusionFaceVideoId) {
        this.faceFusionFaceVideoId = faceFusionFaceVideoId;
    }

    public void setFaceFusionModelVideoId(Long faceFusionModelVideoId) {
        this.faceFusionModelVideoId = faceFusionModelVideoId;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(Long taskId) {
        this.taskId = taskId;
    }

    public void setTxtId(Long txtId) {
        this.txtId = txtId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
