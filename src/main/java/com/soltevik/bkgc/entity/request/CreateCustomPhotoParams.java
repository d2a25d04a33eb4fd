/*
 * Mutable record for one custom photo entry: its URL and background URL, model, voice and text
 * codes, owner account, timestamps, sort order, three flags, a status and a task id. It holds no
 * logic, and each accessor reads or writes a single field unchanged. Nothing here checks that the
 * codes or ids refer to anything.
 */
package com.soltevik.bkgc.entity.request;

public class CreateCustomPhotoParams {

    /**
     * The wrapper Long fields id, createTime, updateTime and accountId stay null until set, so an
     * absent value can be told apart from 0.
     */
    private Long id;
    private String url;

    private String backgroundUrl;
    private String modelCode;
    private String voiceCode;
    private String textCode;
    private Long createTime;
    /**
     * sort is a primitive int, so an entry built without setSort reads as 0.
     */
    private int sort;
    private Long updateTime;
    private Long accountId;
    /**
     * The three flags are primitive booleans exposed through is-style getters. They default to
     * false and can never be null.
     */
    private boolean template;
    private boolean del;
    private boolean defaultStatus;
    /**
     * status is free text, and no fixed set of values is enforced here.
     */
    private String status;
    private String taskId;

    public Long getAccountId() {
        return accountId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public String getModelCode() {
        return modelCode;
    }

    public int getSort() {
        return sort;
    }

    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTextCode() {
        return textCode;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public String getUrl() {
        return url;
    }

    public String getVoiceCode() {
        return voiceCode;
    }

    public boolean isTemplate() {
        return template;
    }

    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public boolean isDefaultStatus() {
        return defaultStatus;
    }

    public void setDefaultStatus(boolean defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTemplate(boolean template) {
        this.template = template;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }
}
