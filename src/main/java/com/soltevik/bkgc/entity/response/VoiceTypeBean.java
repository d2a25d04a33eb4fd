/*
 * Response entity holding a numeric id, a code and a display name for one category. The id is a
 * boxed Long, so a missing value reads as null rather than 0.
 */
package com.soltevik.bkgc.entity.response;

/**
 * Voice category from voiceCategory. code is the value getVoiceByCategoryCode takes as
 * categoryCode; every field stays null until set.
 */
public class VoiceTypeBean {
    private Long id;
    private String code;
    private String name;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
