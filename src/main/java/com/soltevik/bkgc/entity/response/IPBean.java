/*
 * Holds fields for one item and turns the comma-separated textCode and voiceCode strings into
 * lists on first request, caching each list in its own field. Both list getters follow the same
 * steps: return the cached list if present, return null when the source string is null or empty,
 * otherwise split on commas and store the result. Neither list has a setter and the string setters
 * do not clear them, so a list built once keeps being returned after textCode or voiceCode
 * changes.
 */
package com.soltevik.bkgc.entity.response;

import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class IPBean {
    private String backgroundUrl;
    private String categoryId;
    private String createTime;
    private Long id;
    /**
     * Starts as an empty string, not null, but setName can still store null.
     */
    private String name = "";
    private String relId;
    private Integer sort;
    private Integer status;
    private String textCode;
    private ArrayList<String> textCodeList;
    private String updateTime;
    private String url;
    private String voiceCode;
    /**
     * Defaults to false, though as a Boolean it may be set to null, and getCanCustomText() then
     * returns null.
     */
    private Boolean canCustomText = false;
    private ArrayList<String> voiceCodeList;

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final Boolean getCanCustomText() {
        return this.canCustomText;
    }

    public final String getCategoryId() {
        return this.categoryId;
    }

    public final String getCreateTime() {
        return this.createTime;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getRelId() {
        return this.relId;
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

    public final ArrayList<String> getTextCodeList() {
        ArrayList<String> cachedList = this.textCodeList;
        if (cachedList == null) {
            // TextUtils.isEmpty is true for both null and an empty string; either yields null and
            // leaves the cache unset, so the check runs again on the next call.
            if (TextUtils.isEmpty(this.textCode)) {
                return null;
            }
            // Cannot fail here because the empty check above already excluded null.
            Intrinsics.checkNotNull(this.textCode);
            if (StringsKt.contains(this.textCode, ",", false)) {
                this.textCodeList = new ArrayList<>();
                String code = this.textCode;
                Intrinsics.checkNotNull(code);
                // The Kotlin split with limit 0 keeps empty pieces, so "a,,b" gives [a, , b] and
                // "a," gives [a, ] with an empty last element; pieces are not trimmed.
                for (String it : StringsKt.split(code, new String[]{","}, false, 0).toArray(new String[0])) {
                    ArrayList<String> list = this.textCodeList;
                    if (list != null) {
                        list.add(it);
                    }
                }
            } else {
                // Without a comma the whole string becomes the single element, e.g. "x1" gives
                // [x1].
                ArrayList<String> list = new ArrayList<>();
                this.textCodeList = list;
                String code = this.textCode;
                Intrinsics.checkNotNull(code);
                list.add(code);
            }
            return this.textCodeList;
        }
        return cachedList;
    }

    public final String getUpdateTime() {
        return this.updateTime;
    }

    public final String getUrl() {
        return this.url;
    }

    public final String getVoiceCode() {
        return this.voiceCode;
    }

    public final ArrayList<String> getVoiceCodeList() {
        ArrayList<String> cachedList = this.voiceCodeList;
        if (cachedList == null) {
            if (TextUtils.isEmpty(this.voiceCode)) {
                return null;
            }
            Intrinsics.checkNotNull(this.voiceCode);
            if (StringsKt.contains(this.voiceCode, ",", false)) {
                this.voiceCodeList = new ArrayList<>();
                String code = this.voiceCode;
                Intrinsics.checkNotNull(code);
                for (String it : StringsKt.split(code, new String[]{","}, false, 0).toArray(new String[0])) {
                    ArrayList<String> list = this.voiceCodeList;
                    if (list != null) {
                        list.add(it);
                    }
                }
                // Same result as getTextCodeList(), with an early return inside the comma branch
                // instead of one shared return after the if.
                return this.voiceCodeList;
            }
            ArrayList<String> list = new ArrayList<>();
            this.voiceCodeList = list;
            String code = this.voiceCode;
            Intrinsics.checkNotNull(code);
            list.add(code);
            return this.voiceCodeList;
        }
        return cachedList;
    }

    public final void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
    }

    public final void setCanCustomText(Boolean canCustomText) {
        this.canCustomText = canCustomText;
    }

    public final void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public final void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRelId(String relId) {
        this.relId = relId;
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

    public final void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setVoiceCode(String voiceCode) {
        this.voiceCode = voiceCode;
    }
}
