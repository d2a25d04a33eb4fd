/*
 * Holds the inputs of one generation task: a task id, a digital human id, source text, title,
 * cover, video and voice references, face-fusion image and video ids, and a list of user face
 * image strings. Every field starts null and is read and written only through plain accessors, and
 * no method validates or links one field to another.
 */
package com.soltevik.bkgc.entity.response;

import java.util.List;

public class TaskInnerRequest {
    /**
     * Stored boxed so it can stay null, yet its accessors read and write it as a primitive int.
     */
    private Integer digitalHumanId;
    private String faceFusionFaceUrl;
    private Long faceFusionFaceVideoId;
    private Long faceFusionModelVideoId;
    private String sourceCover;
    private String sourceTitle;
    private String sourceTxt;
    /**
     * Typed as Object, so any value, not only a String, can be stored here, and the getter returns
     * it as is.
     */
    private Object sourceVideoPath;
    private String sourceVideoUrl;
    private String sourceVoicePath;
    private String sourceVoiceTitle;
    private String sourceVoiceUrl;
    private Long taskId;
    private List<String> userFaceImgs;

    /**
     * Unboxes the field, so calling this while digitalHumanId is still null throws
     * NullPointerException; set it first.
     */
    public int getDigitalHumanId() {
        return digitalHumanId;
    }

    public String getFaceFusionFaceUrl() {
        return faceFusionFaceUrl;
    }

    public Long getFaceFusionFaceVideoId() {
        return faceFusionFaceVideoId;
    }

    public Long getFaceFusionModelVideoId() {
        return faceFusionModelVideoId;
    }

    public String getSourceCover() {
        return sourceCover;
    }

    public String getSourceTitle() {
        return sourceTitle;
    }

    public String getSourceTxt() {
        return sourceTxt;
    }

    public Object getSourceVideoPath() {
        return sourceVideoPath;
    }

    public String getSourceVideoUrl() {
        return sourceVideoUrl;
    }

    public String getSourceVoicePath() {
        return sourceVoicePath;
    }

    public String getSourceVoiceTitle() {
        return sourceVoiceTitle;
    }

    public String getSourceVoiceUrl() {
        return sourceVoiceUrl;
    }

    public Long getTaskId() {
        return taskId;
    }

    public List<String> getUserFaceImgs() {
        return userFaceImgs;
    }

    /**
     * Autoboxes the int, so after this call the field is never null.
     */
    public void setDigitalHumanId(int i) {
        this.digitalHumanId = i;
    }

    public void setFaceFusionFaceUrl(String str) {
        this.faceFusionFaceUrl = str;
    }

    public void setFaceFusionFaceVideoId(Long l) {
        this.faceFusionFaceVideoId = l;
    }

    public void setFaceFusionModelVideoId(Long l) {
        this.faceFusionModelVideoId = l;
    }

    public void setSourceCover(String str) {
        this.sourceCover = str;
    }

    public void setSourceTitle(String str) {
        this.sourceTitle = str;
    }

    public void setSourceTxt(String str) {
        this.sourceTxt = str;
    }

    public void setSourceVideoPath(Object obj) {
        this.sourceVideoPath = obj;
    }

    public void setSourceVideoUrl(String str) {
        this.sourceVideoUrl = str;
    }

    public void setSourceVoicePath(String str) {
        this.sourceVoicePath = str;
    }

    public void setSourceVoiceTitle(String str) {
        this.sourceVoiceTitle = str;
    }

    public void setSourceVoiceUrl(String str) {
        this.sourceVoiceUrl = str;
    }

    public void setTaskId(Long l) {
        this.taskId = l;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to that list show through
     * getUserFaceImgs.
     */
    public void setUserFaceImgs(List<String> list) {
        this.userFaceImgs = list;
    }
}
