/*
 * Mutable record of one voice entry with its platform, name, language, gender, parameter string,
 * URL and tag list; the accessors store and return values unchanged.
 */
package com.soltevik.bkgc.entity;

import java.util.ArrayList;

public class CustomVoiceBean {
    /**
     * id and status are primitives, so when unset they read 0 and false rather than null, unlike
     * the boxed fields in the other beans here.
     */
    private int id;
    private boolean status;
    /**
     * createTime is a String here rather than a Long as in CloneBindHomeBean; nothing parses it or
     * checks its format.
     */
    private String createTime;
    private String gender;
    private String voicePlatform;
    private String voiceName;
    private String voiceLang;
    private String voiceParam;
    private String voiceUrl;
    /**
     * tags is held by reference: getTags returns the same ArrayList passed to setTags, so a change
     * made through either side is seen by the other. It is null until set.
     */
    private ArrayList<String> tags;

    public String getCreateTime() {
        return createTime;
    }

    public String getGender() {
        return gender;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public String getVoiceLang() {
        return voiceLang;
    }

    public String getVoiceName() {
        return voiceName;
    }

    public String getVoiceParam() {
        return voiceParam;
    }

    public String getVoicePlatform() {
        return voicePlatform;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public boolean isStatus() {
        return status;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setVoiceLang(String voiceLang) {
        this.voiceLang = voiceLang;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setVoiceParam(String voiceParam) {
        this.voiceParam = voiceParam;
    }

    public void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }
}
