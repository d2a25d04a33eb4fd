package com.soltevik.bkgc.entity.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Field defaults come from the masked constructor. The plain eleven-argument constructor stores
 * exactly what it is given, nulls included.
 */
public final class VoiceBean {
    private Long createTime;
    private Integer defaultStatus;
    private String grade;
    private Long id;
    private String imageUrl;
    private String name;
    private Integer status;
    private String thirdId;
    private Long updateTime;
    private String voicePlatform;
    private String voiceUrl;

    /**
     * 2047 is binary 11111111111, with all eleven mask bits set, so every argument takes its
     * default: name and imageUrl become "", defaultStatus becomes 0, and the rest are null.
     */
    public VoiceBean() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public final Long getId() {
        return this.id;
    }

    public VoiceBean(Long l, String str, String str2, String str3, String str4, String str5, Integer num, Integer num2, Long l2, Long l3, String str6) {
        this.id = l;
        this.name = str;
        this.voiceUrl = str2;
        this.imageUrl = str3;
        this.thirdId = str4;
        this.grade = str5;
        this.status = num;
        this.defaultStatus = num2;
        this.createTime = l2;
        this.updateTime = l3;
        this.voicePlatform = str6;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public VoiceBean(Long l, String str, String str2, String str3, String str4, String str5, Integer num, Integer num2, Long l2, Long l3, String str6, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Argument order is id, name, voiceUrl, imageUrl, thirdId, grade, status, defaultStatus,
        // createTime, updateTime, voicePlatform. Bit 1 maps to id, up to bit 1024 for
        // voicePlatform. For example, mask 130 (2 + 128) defaults only name and defaultStatus. The
        // marker argument is never read.
        this((i & 1) != 0 ? null : l, (i & 2) != 0 ? "" : str, (i & 4) != 0 ? null : str2, (i & 8) != 0 ? "" : str3, (i & 16) != 0 ? null : str4, (i & 32) != 0 ? null : str5, (i & 64) != 0 ? null : num, (i & 128) != 0 ? Integer.valueOf(0) : num2, (i & 256) != 0 ? null : l2, (i & 512) != 0 ? null : l3, (i & 1024) != 0 ? null : str6);
    }

    public final void setId(Long l) {
        this.id = l;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final String getVoiceUrl() {
        return this.voiceUrl;
    }

    public final void setVoiceUrl(String str) {
        this.voiceUrl = str;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final String getThirdId() {
        return this.thirdId;
    }

    public final void setThirdId(String str) {
        this.thirdId = str;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final void setGrade(String str) {
        this.grade = str;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer num) {
        this.status = num;
    }

    public final Integer getDefaultStatus() {
        return this.defaultStatus;
    }

    public final void setDefaultStatus(Integer num) {
        this.defaultStatus = num;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(Long l) {
        this.createTime = l;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Long l) {
        this.updateTime = l;
    }

    public final String getVoicePlatform() {
        return this.voicePlatform;
    }

    public final void setVoicePlatform(String str) {
        this.voicePlatform = str;
    }
}
