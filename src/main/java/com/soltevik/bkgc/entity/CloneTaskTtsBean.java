/*
 * Mutable record of a text-to-voice task: the input text and voice, the task's status and type,
 * and the resulting target voice URL and duration. All fields start null, and the accessors store
 * and return values unchanged.
 */
package com.soltevik.bkgc.entity;

public class CloneTaskTtsBean{
    private Long id;
    private String shaId;
    /**
     * The duration is a boxed Long named in seconds; it may be null, and nothing checks its sign.
     */
    private Long targetVoiceDurationSecond;
    private String targetVoiceUrl;
    private String taskStatus;
    /**
     * taskType is declared as Object, so it holds whatever value is set; callers must check its
     * runtime type before casting, unlike the String taskType in CloneVideoTaskDetailBean.
     */
    private Object taskType;
    private String text;
    private Long voiceId;
    private String voiceUrl;

    public Long getId() {
        return id;
    }

    public String getShaId() {
        return shaId;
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

    public Object getTaskType() {
        return taskType;
    }

    public String getText() {
        return text;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setShaId(String shaId) {
        this.shaId = shaId;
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

    public void setTaskType(Object taskType) {
        this.taskType = taskType;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
