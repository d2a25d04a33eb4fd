/*
 * Mutable record of a template tag with a title, a description and an enable flag; templateId is a
 * primitive int defaulting to 0, while enable is a boxed Boolean that reads null until set.
 */
package com.soltevik.bkgc.entity;

public class VideoActivityTagBean {
    private String desc;
    private Boolean enable;
    private int templateId;
    private String title;

    public String getDesc() {
        return desc;
    }

    public Boolean getEnable() {
        return enable;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
