/*
 * Holds one item's fields, each with a getter and setter and no logic between them; name and used
 * start with non-null defaults, and the rest stay null until set.
 */
package com.soltevik.bkgc.entity.response;

public final class IPTypeBean {
    private String appId;
    private String backgroundUrl;
    private String category;
    private String grade;
    private Long id;
    /**
     * Empty string until set; setName may still replace it with null.
     */
    private String name = "";
    private Integer sort;
    private Integer status;
    /**
     * textCode and voiceCode are kept as raw strings; unlike IPBean, this class has no getter that
     * splits them on commas.
     */
    private String textCode;
    private String url;
    /**
     * Starts at 0.0 instead of null; as a Float it can still be set to null, and unboxing a null
     * getUsed() result to a float then throws NullPointerException.
     */
    private Float used = Float.valueOf(0.0f);
    private String voiceCode;

    public final String getAppId() {
        return this.appId;
    }

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getSort() {
        return this.sort;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final String getTextCode() {
        return this.textCode;
    }

    public final String getUrl() {
        return this.url;
    }

    public final Float getUsed() {
        return this.used;
    }

    public final String getVoiceCode() {
        return this.voiceCode;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public final void setCategory(String category) {
        this.category = category;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setSort(Integer sort) {
        this.sort = sort;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final void setTextCode(String textCode) {
        this.textCode = textCode;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setUsed(Float used) {
        this.used = used;
    }

    public final void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }
}
