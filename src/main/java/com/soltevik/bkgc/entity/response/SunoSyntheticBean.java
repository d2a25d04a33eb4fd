/*
 * Records one generation job: its inputs (title, style, lyrics), the task and order ids, the
 * status or error message, and the generated audio, image, video and lyrics. It implements
 * Serializable, and all its fields are String, Long or Boolean, which are serializable too. The
 * class and every getter and setter are final, so no subclass can change how fields are read or
 * written.
 */
package com.soltevik.bkgc.entity.response;

import java.io.Serializable;

public final class SunoSyntheticBean implements Serializable {


    private Long accountId;
    private Long createTime;
    /**
     * Only del has an initial value, false; every other field starts as null, and setDel(null) can
     * still make del null.
     */
    private Boolean del = false;
    /**
     * Kept apart from status; the class does not require one to be set when the other is.
     */
    private String errorMessage;
    private String genAudioUrl;
    private String genImageUrl;
    /**
     * Separate from lyrics: both strings are kept, and neither setter touches the other.
     */
    private String genLyrics;
    /**
     * Boxed Long, unlike the primitive genOrderId of SubmitTaskResultBean, so an unset value reads
     * as null rather than 0.
     */
    private Long genOrderId;
    private String genVideoUrl;
    private Long id;
    private String lyrics;
    /**
     * Any string is accepted; no set of status values is checked here.
     */
    private String status;
    private String style;
    private String taskId;
    private String title;
    /**
     * Long like createTime; the bean never refreshes it on its own.
     */
    private Long updateTime;


    public final Long getAccountId() {
        return this.accountId;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final Boolean getDel() {
        return this.del;
    }

    public final String getErrorMessage() {
        return this.errorMessage;
    }

    public final String getGenAudioUrl() {
        return this.genAudioUrl;
    }

    public final String getGenImageUrl() {
        return this.genImageUrl;
    }

    public final String getGenLyrics() {
        return this.genLyrics;
    }

    public final Long getGenOrderId() {
        return this.genOrderId;
    }

    public final String getGenVideoUrl() {
        return this.genVideoUrl;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getLyrics() {
        return this.lyrics;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setDel(Boolean del) {
        this.del = del;
    }

    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public final void setGenAudioUrl(String genAudioUrl) {
        this.genAudioUrl = genAudioUrl;
    }

    public final void setGenImageUrl(String genImageUrl) {
        this.genImageUrl = genImageUrl;
    }

    public final void setGenLyrics(String genLyrics) {
        this.genLyrics = genLyrics;
    }

    public final void setGenOrderId(Long genOrderId) {
        this.genOrderId = genOrderId;
    }

    public final void setGenVideoUrl(String genVideoUrl) {
        this.genVideoUrl = genVideoUrl;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setStyle(String style) {
        this.style = style;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
