/*
 * Models a try-out entry: an audio url, a cover, a source voice title, two ids and a list of
 * ListBean rows, each pairing a text and text id with a video url. Only plain accessors are
 * defined; nothing here links the rows to voiceId or try_out_id.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class TryOutBean {

    private String audioUrl;
    private List<ListBean> list;
    private String sourceVoiceTitle;
    /**
     * This id is a String while voiceId and ListBean.txtId are boxed Long; Long values are null
     * when unset and must be compared with equals, since == only matches within the small cached
     * range.
     */
    private String try_out_id;
    private String cover;
    private Long voiceId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getCover() {
        return cover;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getSourceVoiceTitle() {
        return sourceVoiceTitle;
    }

    public String getTry_out_id() {
        return try_out_id;
    }

    public Long getVoiceId() {
        return voiceId;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setSourceVoiceTitle(String sourceVoiceTitle) {
        this.sourceVoiceTitle = sourceVoiceTitle;
    }

    public void setTry_out_id(String try_out_id) {
        this.try_out_id = try_out_id;
    }

    public void setVoiceId(Long voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * Static nested row type, constructible without an outer TryOutBean.
     */
    public static class ListBean {

        private String txt;
        private Long txtId;
        private String videoUrl;

        public String getTxt() {
            return txt;
        }

        public Long getTxtId() {
            return txtId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setTxt(String txt) {
            this.txt = txt;
        }

        public void setTxtId(Long txtId) {
            this.txtId = txtId;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
