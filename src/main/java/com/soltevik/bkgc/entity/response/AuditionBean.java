/*
 * Carries a single audition record whose fields are mostly typed Object, so any value can be
 * stored and a reader casts or checks the runtime type before use. Only platformVideoUrl and
 * platformVoiceUrl are typed String. Getters return exactly what was set, with no conversion or
 * defaults, so unset fields read as null.
 */
package com.soltevik.bkgc.entity.response;

public class AuditionBean {

    private Object combinedMd5;
    /**
     * Stored as Object rather than boolean, so it can be null or a non-Boolean value; check it
     * with instanceof before treating it as a flag.
     */
    private Object deleted;
    private Object digitalHumanId;
    private Object ext;
    private Object id;
    /**
     * Object here but String in DigitalHumanImageListBean.RecordsBean, while platformVoiceUrl is
     * the reverse, so copying values between the two classes needs a cast or conversion on each
     * field.
     */
    private Object platformCoverUrl;
    private String platformVideoUrl;
    private String platformVoiceUrl;
    private Object txt;
    private Object videoId;
    private Object voiceId;

    public Object getCombinedMd5() {
        return combinedMd5;
    }

    public Object getDeleted() {
        return deleted;
    }

    public Object getDigitalHumanId() {
        return digitalHumanId;
    }

    public Object getExt() {
        return ext;
    }

    public Object getId() {
        return id;
    }

    public Object getPlatformCoverUrl() {
        return platformCoverUrl;
    }

    public String getPlatformVideoUrl() {
        return platformVideoUrl;
    }

    public String getPlatformVoiceUrl() {
        return platformVoiceUrl;
    }

    public Object getTxt() {
        return txt;
    }

    public Object getVideoId() {
        return videoId;
    }

    public Object getVoiceId() {
        return voiceId;
    }

    public void setCombinedMd5(Object combinedMd5) {
        this.combinedMd5 = combinedMd5;
    }

    public void setDeleted(Object deleted) {
        this.deleted = deleted;
    }

    public void setDigitalHumanId(Object digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setExt(Object ext) {
        this.ext = ext;
    }

    public void setId(Object id) {
        this.id = id;
    }

    public void setPlatformCoverUrl(Object platformCoverUrl) {
        this.platformCoverUrl = platformCoverUrl;
    }

    public void setPlatformVideoUrl(String platformVideoUrl) {
        this.platformVideoUrl = platformVideoUrl;
    }

    public void setPlatformVoiceUrl(String platformVoiceUrl) {
        this.platformVoiceUrl = platformVoiceUrl;
    }

    public void setTxt(Object txt) {
        this.txt = txt;
    }

    public void setVideoId(Object videoId) {
        this.videoId = videoId;
    }

    public void setVoiceId(Object voiceId) {
        this.voiceId = voiceId;
    }
}
