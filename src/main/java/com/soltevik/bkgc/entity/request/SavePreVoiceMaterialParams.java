/*
 * Request holder linking a task id and a digital human id to a text, a voice URL, a video id and a
 * voice id, with plain accessors only.
 */
package com.soltevik.bkgc.entity.request;

public class SavePreVoiceMaterialParams {
    private Integer taskId;
    private Integer digitalHumanId;
    private String txt;
    private String voiceUrl;
    private Long videoId;
    private Long voiceId;

    public Integer getDigitalHumanId() {
        return digitalHumanId;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public String getTxt() {
        return txt;
    }

    public Long getVideoId() {
        return videoId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    /**
     * This setter takes a primitive int, so passing a null Integer throws NullPointerException on
     * unboxing. The field itself still starts as null.
     */
    public void setDigitalHumanId(int digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    /**
     * This setter also takes a primitive, a long, so videoId is null only while it keeps its
     * default.
     */
    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
