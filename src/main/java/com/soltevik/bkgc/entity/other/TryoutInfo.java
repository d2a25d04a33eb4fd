/*
 * Mutable holder for one tryout record: an image URL, a video URL, text, a start time and two
 * flags. It is filled and read only through its no-argument constructor and its plain accessors.
 */
package com.soltevik.bkgc.entity.other;

public class TryoutInfo {
    private String figureUrl;
    private String videoUrl;
    private String txt;
    private Long startTime;
    private Boolean isUsed;
    private Boolean isDelete;

    public TryoutInfo() {
    }


    /**
     * Under JavaBeans naming these accessors expose the flags as the properties delete and used,
     * not isDelete and isUsed. Both flags are Boolean, so a read before any set returns null.
     */
    public Boolean getDelete() {
        return isDelete;
    }

    public String getFigureUrl() {
        return figureUrl;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTxt() {
        return txt;
    }

    public Boolean getUsed() {
        return isUsed;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setDelete(Boolean delete) {
        isDelete = delete;
    }

    public void setFigureUrl(String figureUrl) {
        this.figureUrl = figureUrl;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setUsed(Boolean used) {
        isUsed = used;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
