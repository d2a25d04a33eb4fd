/*
 * Mutable record of one account's binding of a voice and a video, each with its own status string
 * and sample URLs. Every field is a boxed type or a String that is stored and returned unchanged,
 * so any unset field reads as null.
 */
package com.soltevik.bkgc.entity;

public class CloneBindHomeBean {
    private Long accountId;
    /**
     * The timestamps are plain Long values; nothing here fixes their unit or checks that
     * updateTime is not before createTime.
     */
    private Long createTime;
    private Long id;
    /**
     * Boxed Boolean: getStatus returns null until set, and unboxing that null into a boolean
     * throws NullPointerException.
     */
    private Boolean status;
    private Long updateTime;
    private String videoCoverUrl;
    private String videoSampleUrl;
    /**
     * The video and voice statuses accept any string, including null, with no validation; compare
     * them with equals rather than ==.
     */
    private String videoStatus;
    private String videoUrl;
    /**
     * voiceId is a boxed Long that may be null; compare it with equals rather than ==, since boxed
     * values outside the small cached range are distinct objects.
     */
    private Long voiceId;
    private String voiceName;
    private String voicePlatform;
    private String voiceSampleUrl;
    private String voiceStatus;

    public Long getAccountId() {
        return accountId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Boolean getStatus() {
        return status;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getVideoSampleUrl() {
        return videoSampleUrl;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoicePlatform() {
        return voicePlatform;
    }

    public String getVoiceSampleUrl() {
        return voiceSampleUrl;
    }

    public String getVoiceStatus() {
        return voiceStatus;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoSampleUrl(String videoSampleUrl) {
        this.videoSampleUrl = videoSampleUrl;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }

    public void setVoiceSampleUrl(String voiceSampleUrl) {
        this.voiceSampleUrl = voiceSampleUrl;
    }

    public void setVoiceStatus(String voiceStatus) {
        this.voiceStatus = voiceStatus;
    }
}
