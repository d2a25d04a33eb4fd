/*
 * Holds the result of submitting a task: the order, account and task ids, the ip and text fields,
 * the voice, and the status, final URL and times of the result. Most numeric fields are
 * primitives, so an unset id reads as 0 and an unset flag as false rather than null. The times and
 * URLs are Strings that start as null. Getters and setters only copy values in and out.
 */
package com.soltevik.bkgc.entity.response;

public class SubmitTaskResultBean {


    /**
     * Primitive long, so 0 is both the default and a possible stored value; the class cannot show
     * whether it was ever set.
     */
    private long id;
    private long genOrderId;
    //可否自定义文案
    private boolean customText;
    /**
     * A separate flag from customText, with its own getter and setter; setting one leaves the
     * other unchanged.
     */
    private boolean canCustomText;
    private long accountId;
    private String taskId;
    /**
     * int, while ipId is long, so the two ids use different widths.
     */
    private int ipCategoryId;
    private long ipId;
    private String ipUrl;
    private String ipBackgroundUrl;
    private long textId;
    private String text;
    /**
     * int here, whereas SyntheticBean stores voiceId as a Long.
     */
    private int voiceId;
    private String voiceCode;
    /**
     * String code kept apart from textId and text; nothing in the class links the three.
     */
    private String textCode;

    /**
     * Kept as a String, unlike the Long time fields of SyntheticBean and SunoSyntheticBean, so
     * comparing times numerically needs parsing first.
     */
    private String updateTime;


    //合成的状态
    private String status;
    //    合成的最终视频地址
    private String finalUrl;
//      合成的时间
    private String createTime;
    //    是否删除
    private boolean del;

    /**
     * Accessors use the is prefix for boolean fields and get for all the rest.
     */
    public boolean isDel() {
        return del;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public long getAccountId() {
        return accountId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFinalUrl() {
        return finalUrl;
    }

    public long getGenOrderId() {
        return genOrderId;
    }

    public long getId() {
        return id;
    }

    public String getIpBackgroundUrl() {
        return ipBackgroundUrl;
    }

    public int getIpCategoryId() {
        return ipCategoryId;
    }

    public long getIpId() {
        return ipId;
    }

    public String getIpUrl() {
        return ipUrl;
    }



    public String getStatus() {
        return status;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getText() {
        return text;
    }

    public String getTextCode() {
        return textCode;
    }

    public long getTextId() {
        return textId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVoiceCode() {
        return voiceCode;
    }

    public int getVoiceId() {
        return voiceId;
    }

    public boolean isCanCustomText() {
        return canCustomText;
    }

    public boolean isCustomText() {
        return customText;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCanCustomText(boolean canCustomText) {
        this.canCustomText = canCustomText;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomText(boolean customText) {
        this.customText = customText;
    }

    public void setFinalUrl(String finalUrl) {
        this.finalUrl = finalUrl;
    }

    public void setGenOrderId(long genOrderId) {
        this.genOrderId = genOrderId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIpBackgroundUrl(String ipBackgroundUrl) {
        this.ipBackgroundUrl = ipBackgroundUrl;
    }

    public void setIpCategoryId(int ipCategoryId) {
        this.ipCategoryId = ipCategoryId;
    }

    public void setIpId(long ipId) {
        this.ipId = ipId;
    }

    public void setIpUrl(String ipUrl) {
        this.ipUrl = ipUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public void setTextId(long textId) {
        this.textId = textId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }
}
