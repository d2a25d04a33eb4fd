/*
 * Request holder with a voice id, a voice platform string and text. All three are reference types
 * that start null and pass through the accessors unchanged.
 */
package com.soltevik.bkgc.entity.request;

public class SubmitCloneTtsTaskParams {
    private Long voiceId;
    private String voicePlatform;
    private String text;

    public String getText() {
        return text;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public String getVoicePlatform() {
        return voicePlatform;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }
}
