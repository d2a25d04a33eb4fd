/*
 * Carries the hint texts and media around voice and video uploads: three lists of tip strings plus
 * a sample image url and a short tip string, each with a plain getter and setter.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class CloneTxtConfigBean {
    private List<String>  eg_voice_txt;  //声音样例录制提示
    private List<String>  up_audio_tips;   //语音上传录制样例
    private String up_video_eg;       //视频上传样例图片url
    private String up_video_tip_little; //上传视频简单Tips
    private List<String> up_video_tips; //视频上传详细样例

    /**
     * List getters return the very list the setter stored, not a copy, so changes made through it
     * show in this bean; every field is null until set.
     */
    public List<String> getEg_voice_txt() {
        return eg_voice_txt;
    }

    public List<String> getUp_audio_tips() {
        return up_audio_tips;
    }

    public String getUp_video_eg() {
        return up_video_eg;
    }

    public String getUp_video_tip_little() {
        return up_video_tip_little;
    }

    public List<String> getUp_video_tips() {
        return up_video_tips;
    }

    public void setEg_voice_txt(List<String> eg_voice_txt) {
        this.eg_voice_txt = eg_voice_txt;
    }

    public void setUp_audio_tips(List<String> up_audio_tips) {
        this.up_audio_tips = up_audio_tips;
    }

    public void setUp_video_eg(String up_video_eg) {
        this.up_video_eg = up_video_eg;
    }

    public void setUp_video_tip_little(String up_video_tip_little) {
        this.up_video_tip_little = up_video_tip_little;
    }

    public void setUp_video_tips(List<String> up_video_tips) {
        this.up_video_tips = up_video_tips;
    }
}
