/*
 * Request holder for an app id, a voice id and text. voiceId is a primitive long, so it defaults
 * to 0 and cannot be null, while both strings default to null.
 */
package com.soltevik.bkgc.entity.request;

public class GetAuditionParams {
    private String appId;
    private long voiceId;
    private String text;

    public String getAppId() {
        return appId;
    }

    public String getText() {
        return text;
    }

    public long getVoiceId() {
        return voiceId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceId(long voiceId) {
        this.voiceId = voiceId;
    }
}
