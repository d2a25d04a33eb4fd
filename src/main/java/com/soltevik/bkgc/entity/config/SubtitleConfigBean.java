/*
 * Carries subtitle limits for English and Chinese plus a list of digital human ids, all boxed so
 * each can be null when not provided.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class SubtitleConfigBean {

    private Integer en_custom_count; //英文字幕最多使用数
    /**
     * Returned as stored; a null list means no ids were set, which differs from an empty list.
     */
    private List<Integer> en_digital_id;    //数字人id集合
    private Integer zh_custom_count; //字幕最多使用数


    public Integer getEn_custom_count() {
        return en_custom_count;
    }

    public List<Integer> getEn_digital_id() {
        return en_digital_id;
    }

    public Integer getZh_custom_count() {
        return zh_custom_count;
    }

    public void setEn_custom_count(Integer en_custom_count) {
        this.en_custom_count = en_custom_count;
    }

    public void setEn_digital_id(List<Integer> en_digital_id) {
        this.en_digital_id = en_digital_id;
    }

    public void setZh_custom_count(Integer zh_custom_count) {
        this.zh_custom_count = zh_custom_count;
    }
}
