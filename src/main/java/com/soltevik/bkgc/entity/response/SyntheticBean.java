/*
 * Records one synthesis job: the account, order and task ids, the ip, background, text and voice
 * used, flags for custom ip and custom text, and the status and final URL. Several fields start
 * with defaults (0L for the times and order id, false for the flags, an empty status), so they
 * read as non-null until a setter replaces them. The rest start as null. The class and every
 * accessor are final, and each setter stores its argument without checks.
 */
package com.soltevik.bkgc.entity.response;

public final class SyntheticBean {
    private Long accountId;
    /**
     * Starts at 0L rather than null, so a reader sees 0 until setCreateTime runs; passing null to
     * the setter still stores null.
     */
    private Long createTime = 0L;
    /**
     * Both flags default to false, so getCustomIp() and getCustomText() can be unboxed without a
     * NullPointerException until a setter stores null.
     */
    private Boolean customIp = false;
    private Boolean customText = false;
    private String finalUrl;
    private Long genOrderId = 0L;
    private Long id;
    private String ipBackgroundUrl;
    private Long ipId;
    private String ipUrl;
    /**
     * Starts as an empty string, so status.equals(...) calls work before setStatus; other String
     * fields such as finalUrl start as null.
     */
    private String status = "";
    private String taskId;
    private String text;
    private Long textId;
    private Long updateTime = 0L;
    /**
     * Long here, while SubmitTaskResultBean holds voiceId as an int; voiceName is a separate
     * string, not derived from the id.
     */
    private Long voiceId;
    private String voiceName;

    public final Long getAccountId() {
        return this.accountId;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final Boolean getCustomIp() {
        return this.customIp;
    }

    public final Boolean getCustomText() {
        return this.customText;
    }

    public final String getFinalUrl() {
        return this.finalUrl;
    }

    public final Long getGenOrderId() {
        return this.genOrderId;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getIpBackgroundUrl() {
        return this.ipBackgroundUrl;
    }

    public final Long getIpId() {
        return this.ipId;
    }

    public final String getIpUrl() {
        return this.ipUrl;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getTaskId() {
        return this.taskId;
    }

    public final String getText() {
        return this.text;
    }

    public final Long getTextId() {
        return this.textId;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final Long getVoiceId() {
        return this.voiceId;
    }

    public final String getVoiceName() {
        return this.voiceName;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setCustomIp(Boolean customIp) {
        this.customIp = customIp;
    }

    public final void setCustomText(Boolean customText) {
        this.customText = customText;
    }

    public final void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public final void setGenOrderId(Long genOrderId) {
        this.genOrderId = genOrderId;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setIpBackgroundUrl(String ipBackgroundUrl) {
        this.ipBackgroundUrl = ipBackgroundUrl;
    }

    public final void setIpId(Long ipId) {
        this.ipId = ipId;
    }

    public final void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTextId(Long textId) {
        this.textId = textId;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    public final void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }
}
