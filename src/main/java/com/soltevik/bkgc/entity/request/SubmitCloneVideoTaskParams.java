/*
 * Request holder for a video task. It carries its own id, a video id, a voice id, a voice task id,
 * a voice platform string, text and a task status string. Every field is a reference type that
 * starts null, and each accessor reads or writes one field with no checks.
 */
package com.soltevik.bkgc.entity.request;

public class SubmitCloneVideoTaskParams {
    private Long id;
    private Long videoId;
    private Long voiceId;
    private Long voiceTaskId;
    private String voicePlatform;
    private String text;
    /**
     * taskStatus is a free string, and no set of allowed values is enforced here.
     */
    private String taskStatus;

    public Long getId() {
        return id;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getText() {
        return text;
    }

    public Long getVideoId() {
        return videoId;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoicePlatform() {
        return voicePlatform;
    }

    public Long getVoiceTaskId() {
        return voiceTaskId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVideoId(Long videoId) {
        this.videoId = videoId;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }

    public void setVoiceTaskId(Long voiceTaskId) {
        this.voiceTaskId = voiceTaskId;
    }
}
