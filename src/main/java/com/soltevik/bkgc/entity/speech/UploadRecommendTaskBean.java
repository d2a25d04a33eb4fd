/*
 * Plain holder for one upload task's inputs: the audio as a local file or a URL, its text, an md5
 * string, a subtitle file and a selected audio id. It does no checks and sets no defaults, so
 * unset references stay null and the id stays 0.
 */
package com.soltevik.bkgc.entity.speech;

import java.io.File;

public class UploadRecommendTaskBean {
    private File audio;
    private String audioUrl;
    private String txt;
    private String md5;
    private File subtitle;
    /**
     * Stays 0 when no audio was selected through setSelectAudioId.
     */
    private long selectAudioId;

    public File getAudio() {
        return audio;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMd5() {
        return md5;
    }

    public long getSelectAudioId() {
        return selectAudioId;
    }

    public File getSubtitle() {
        return subtitle;
    }

    public String getTxt() {
        return txt;
    }

    public void setAudio(File audio) {
        this.audio = audio;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSelectAudioId(long selectAudioId) {
        this.selectAudioId = selectAudioId;
    }

    public void setSubtitle(File subtitle) {
        this.subtitle = subtitle;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
