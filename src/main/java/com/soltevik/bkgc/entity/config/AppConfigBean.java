/*
 * Holds app-wide settings as plain fields: an about-us link, the home discount display mode, the
 * splash image and its click target, the report entry link and title, a speech key and a contact
 * mail. Each field is read and written only through its own getter and setter, with no checks or
 * defaults.
 */
package com.soltevik.bkgc.entity.config;

public class AppConfigBean {

    private String content_us;               //关于我们自定义Url
    /**
     * Boxed Integer, so it stays null when never set; unboxing it to int at a call site throws
     * NullPointerException, so test for null first.
     */
    private Integer discount_show_type;    //首页限时特价显示方式
    private String home_cover_275;               //闪屏广告图片url
    private String home_cover_click;             //闪屏点击广告跳转url
    private String report_content;       //标识"我的"-"举报反馈"的内容链接
    private String report_title;             //标识"我的"-"举报反馈"的标题
    private String speech_key;               //标识语音合成的key
    private String work_mail;                //合作邮箱


    /**
     * Every getter returns the field as stored, null if its setter was never called; no fallback
     * value is applied anywhere in this class.
     */
    public String getContent_us() {
        return content_us;
    }
    public Integer getDiscount_show_type() {
        return discount_show_type;
    }
    public String getHome_cover_275() {
        return home_cover_275;
    }
    public String getHome_cover_click() {
        return home_cover_click;
    }
    public String getReport_content() {
        return report_content;
    }
    public String getReport_title() {
        return report_title;
    }
    public String getSpeech_key() {
        return speech_key;
    }
    public String getWork_mail() {
        return work_mail;
    }

    public void setContent_us(String content_us) {
        this.content_us = content_us;
    }

    public void setDiscount_show_type(Integer discount_show_type) {
        this.discount_show_type = discount_show_type;
    }

    public void setHome_cover_275(String home_cover_275) {
        this.home_cover_275 = home_cover_275;
    }

    public void setHome_cover_click(String home_cover_click) {
        this.home_cover_click = home_cover_click;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public void setReport_title(String report_title) {
        this.report_title = report_title;
    }

    public void setSpeech_key(String speech_key) {
        this.speech_key = speech_key;
    }

    public void setWork_mail(String work_mail) {
        this.work_mail = work_mail;
    }
}
