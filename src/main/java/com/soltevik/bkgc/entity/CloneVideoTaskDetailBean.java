/*
 * Mutable record describing one video task in full: the account, the source voice and video, the
 * generated target voice and video with their URLs and durations, the credits consumed and several
 * timestamps. It shares many field names with CloneBindHomeBean and CloneTaskTtsBean, but here
 * taskType is a String. Every field is a Long or a String, so each reads null until its setter
 * runs, and the accessors store and return values without checks or copies.
 */
package com.soltevik.bkgc.entity;

public class CloneVideoTaskDetailBean{
    private Long accountId;
    /**
     * consumedCreditCount is a boxed Long with no lower bound enforced; unboxing a null value into
     * a long throws NullPointerException.
     */
    private Long consumedCreditCount;
    /**
     * createTime, initTime, responseTime, submitTime and updateTime are independent Long fields;
     * the class enforces no order or unit among them, so any elapsed-time arithmetic must handle
     * null first.
     */
    private Long createTime;
    private Long id;
    private Long initTime;
    private Long responseTime;
    /**
     * seq is a boxed Long with no uniqueness or range enforced here.
     */
    private Long seq;
    private Long submitTime;
    /**
     * The target video and voice durations are named in seconds but stored as plain Long values,
     * with no check on their sign or on consistency between them.
     */
    private Long targetVideoDurationSecond;
    private String targetVideoUrl;
    private Long targetVoiceDurationSecond;
    private String targetVoiceUrl;
    /**
     * taskStatus and taskType accept any string, including null; the class defines no set of
     * allowed values.
     */
    private String taskStatus;
    private String taskType;
    private String text;
    private Long updateTime;
    private String videoCoverUrl;
    /**
     * videoId, voiceId and voiceTaskId are independent of id and of each other, and nothing here
     * links or validates them.
     */
    private Long videoId;
    private String videoUrl;
    private Long voiceId;
    private String voiceName;
    /**
     * voicePlatform and voiceName are free strings stored as given.
     */
    private String voicePlatform;
    private Long voiceTaskId;
    private String voiceUrl;

    public Long getAccountId() {
        return accountId;
    }

    public Long getConsumedCreditCount() {
        return consumedCreditCount;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public Long getInitTime() {
        return initTime;
    }

    public Long getResponseTime() {
        return responseTime;
    }

    public Long getSeq() {
        return seq;
    }

    public Long getSubmitTime() {
        return submitTime;
    }

    public Long getTargetVideoDurationSecond() {
        return targetVideoDurationSecond;
    }

    public String getTargetVideoUrl() {
        return targetVideoUrl;
    }

    public Long getTargetVoiceDurationSecond() {
        return targetVoiceDurationSecond;
    }

    public String getTargetVoiceUrl() {
        return targetVoiceUrl;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getText() {
        return text;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public Long getVideoId() {
        return videoId;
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

    public Long getVoiceTaskId() {
        return voiceTaskId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setConsumedCreditCount(Long consumedCreditCount) {
        this.consumedCreditCount = consumedCreditCount;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInitTime(Long initTime) {
        this.initTime = initTime;
    }

    public void setResponseTime(Long responseTime) {
        this.responseTime = responseTime;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public void setSubmitTime(Long submitTime) {
        this.submitTime = submitTime;
    }

    public void setTargetVideoDurationSecond(Long targetVideoDurationSecond) {
        this.targetVideoDurationSecond = targetVideoDurationSecond;
    }

    public void setTargetVideoUrl(String targetVideoUrl) {
        this.targetVideoUrl = targetVideoUrl;
    }

    public void setTargetVoiceDurationSecond(Long targetVoiceDurationSecond) {
        this.targetVoiceDurationSecond = targetVoiceDurationSecond;
    }

    public void setTargetVoiceUrl(String targetVoiceUrl) {
        this.targetVoiceUrl = targetVoiceUrl;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoCoverUrl(String videoCoverUrl) {
        this.videoCoverUrl = videoCoverUrl;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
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

    public void setVoiceTaskId(Long voiceTaskId) {
        this.voiceTaskId = voiceTaskId;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
