/*
 * Holds one voice option with an id, a name, audio and image URLs, a thirdId string, a grade, two
 * status fields, two timestamps and a platform string. Three constructors work together: the
 * no-argument one calls the masked constructor with every bit set, which substitutes defaults and
 * passes the result to the eleven-argument constructor that assigns the fields. The setters then
 * change fields one by one.
 */
package com.soltevik.bkgc.entity.response;

import kotlin.jvm.internal.DefaultConstructorMarker;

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
     * Mask 2047 is binary 11111111111, eleven set bits for eleven arguments, so every null passed
     * here is replaced by its default: name and imageUrl become "", defaultStatus becomes 0, and
     * the rest stay null.
     */
    public VoiceBean() {
        this(null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    public final Long getId() {
        return this.id;
    }

    /**
     * Assigns each argument directly with no checks, so any null is kept as given.
     */
    public VoiceBean(Long id, String name, String voiceUrl, String imageUrl, String thirdId, String grade, Integer status, Integer defaultStatus, Long createTime, Long updateTime, String voicePlatform) {
        this.id = id;
        this.name = name;
        this.voiceUrl = voiceUrl;
        this.imageUrl = imageUrl;
        this.thirdId = thirdId;
        this.grade = grade;
        this.status = status;
        this.defaultStatus = defaultStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.voicePlatform = voicePlatform;
    }

    // Each set bit in the mask replaces the matching argument with its default value.
    public VoiceBean(Long id, String name, String voiceUrl, String imageUrl, String thirdId, String grade, Integer status, Integer defaultStatus, Long createTime, Long updateTime, String voicePlatform, int mask, DefaultConstructorMarker marker) {
        // Worked example: mask 10 is 2 plus 8, so only name and imageUrl are replaced by "" and
        // every other argument passes through unchanged, while mask 0 passes all arguments
        // unchanged. Bits above 1024 are never tested and so have no effect.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? "" : name, (mask & 4) != 0 ? null : voiceUrl, (mask & 8) != 0 ? "" : imageUrl, (mask & 16) != 0 ? null : thirdId, (mask & 32) != 0 ? null : grade, (mask & 64) != 0 ? null : status, (mask & 128) != 0 ? Integer.valueOf(0) : defaultStatus, (mask & 256) != 0 ? null : createTime, (mask & 512) != 0 ? null : updateTime, (mask & 1024) != 0 ? null : voicePlatform);
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getVoiceUrl() {
        return this.voiceUrl;
    }

    public final void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final String getThirdId() {
        return this.thirdId;
    }

    public final void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public final String getGrade() {
        return this.grade;
    }

    public final void setGrade(String grade) {
        this.grade = grade;
    }

    public final Integer getStatus() {
        return this.status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Starts at 0 only when the object is built through the masked or no-argument constructor; the
     * eleven-argument constructor can leave it null.
     */
    public final Integer getDefaultStatus() {
        return this.defaultStatus;
    }

    public final void setDefaultStatus(Integer defaultStatus) {
        this.defaultStatus = defaultStatus;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final Long getUpdateTime() {
        return this.updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getVoicePlatform() {
        return this.voicePlatform;
    }

    public final void setVoicePlatform(String voicePlatform) {
        this.voicePlatform = voicePlatform;
    }
}
