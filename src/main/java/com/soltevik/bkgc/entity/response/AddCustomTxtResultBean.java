/*
 * Holds one custom-text record as plain fields with getters and setters and no logic of its own;
 * CustomTxtListBean.PageDataBean carries a list of these as its records. Apart from content, every
 * field is primitive, so a value never set reads as 0 or false rather than null, and nothing here
 * validates or converts what a setter receives.
 */
package com.soltevik.bkgc.entity.response;

public class AddCustomTxtResultBean {

    private long accountId;
    private String content;
    private long createTime;
    private boolean deleted;
    /**
     * Declared int while id and accountId are long, so a caller holding a long value must narrow
     * it before calling setDigitalHumanId.
     */
    private int digitalHumanId;
    private long id;
    private long updateTime;
    private boolean used;

    public long getAccountId() {
        return accountId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getDigitalHumanId() {
        return digitalHumanId;
    }

    public long getId() {
        return id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isUsed() {
        return used;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDigitalHumanId(int digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
