/*
 * Holds one text entry with id, owner, hash, text, url, status and timestamps, settable at
 * construction or later through final accessors. The ten-argument constructor takes a bitmask that
 * swaps chosen arguments for defaults before delegating to the eight-argument one, and the
 * no-argument constructor uses it with every bit set.
 */
package com.soltevik.bkgc.entity.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CustomTextBean {

    private Long id;
    private Long accountId;

    /**
     * Becomes the empty string rather than null when its mask bit is set; setMd5 can still store
     * null afterwards.
     */
    private String md5;
    private String text;
    private String url;

    private Integer status;

    private Long createTime;
    private Long updateTime;

    /**
     * Passes mask 255, which sets every bit from 1 through 128, so all eight arguments are
     * replaced: md5 and url become the empty string and the rest become null.
     */
    public CustomTextBean() {
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    public CustomTextBean(Long id,Long accountId, String md5, String text, String url, Integer status, Long createTime, Long updateTime) {
        this.id = id;
        this.accountId = accountId;
        this.md5 = md5;
        this.text = text;
        this.url = url;
        this.status = status;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public CustomTextBean(Long id, Long accountId, String md5, String text, String url, Integer status, Long createTime, Long updateTime, int mask, DefaultConstructorMarker marker) {
        // For example, mask 20 is 4 plus 16, so md5 and url become the empty string while the
        // other six arguments pass through; the marker argument is never read.
        this((mask & 1) != 0 ? null : id,
                (mask & 2) != 0 ? null : accountId,
                (mask & 4) != 0 ? "" : md5,
                (mask & 8) != 0 ? null : text,
                (mask & 16) != 0 ? "" : url,
                (mask & 32) != 0 ? null : status,
                (mask & 64) != 0 ? null : createTime,
                (mask & 128) != 0 ? null : updateTime);
    }

    public final Long getAccountId() {
        return this.accountId;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getText() {
        return this.text;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

}
