/*
 * Holds one text entry with identity, content, ordering, status, URL and checksum fields, plus a
 * flag for custom text; all accessors read and write their fields directly.
 */
package com.soltevik.bkgc.entity.response;

public final class TextBean {
    private String appId;
    private String md5;
    private Integer sort;
    private Integer status;
    private String url;
    /**
     * Defaults to -1 rather than null, so an unset id reads back as -1L.
     */
    private Long id = -1L;
    /**
     * Defaults to an empty string, so getText() returns "" rather than null until it is set,
     * although setText(null) can still store null.
     */
    private String text = "";
    /**
     * Starts as Boolean.FALSE; the getter is named isCustomTxt and returns the boxed value, which
     * setCustomTxt(null) can make null.
     */
    private Boolean isCustomTxt = Boolean.FALSE;

    public final Long getId() {
        return this.id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final String getMd5() {
        return this.md5;
    }

    public final void setMd5(String md5) {
        this.md5 = md5;
    }

    public final Boolean isCustomTxt() {
        return this.isCustomTxt;
    }

    public final void setCustomTxt(Boolean isCustomTxt) {
        this.isCustomTxt = isCustomTxt;
    }
}
