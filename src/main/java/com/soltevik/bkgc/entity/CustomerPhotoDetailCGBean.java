/*
 * Mutable record pairing a text entry with its generated audio, the voice used and an activity
 * flag; every field is boxed or a String and reads null until set.
 */
package com.soltevik.bkgc.entity;

public class CustomerPhotoDetailCGBean {
    /**
     * audioId and textId are independent Long ids; nothing here checks that audioUrl matches
     * audioId.
     */
    private Long audioId;
    private String audioUrl;
    /**
     * openActivity is a boxed Boolean with three states, true, false or null; unboxing null throws
     * NullPointerException.
     */
    private Boolean openActivity;
    private String text;
    private Long textId;
    private String voiceName;
    private String voicePlatform;

    public Long getAudioId() {
        return audioId;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public Boolean getOpenActivity() {
        return openActivity;
    }

    public String getText() {
        return text;
    }

    public Long getTextId() {
        return textId;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoicePlatform() {
        return voicePlatform;
    }

    public void setAudioId(Long audioId) {
        this.audioId = audioId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setOpenActivity(Boolean openActivity) {
        this.openActivity = openActivity;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextId(Long textId) {
        this.textId = textId;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }
}
