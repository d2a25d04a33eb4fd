/*
 * Holds one subtitle cue: a start time that stays -1 until set, an end time that grows with each
 * added duration, and text built up piece by piece.
 */
package com.soltevik.bkgc.entity.speech;

public class SpeechSrtBean {
    /**
     * 开始时间，未设置时为-1
     */
    private long startTime = -1;

    private long endTime;

    private StringBuilder txt;

    public void addTime(long addTimes){
        // endTime starts at 0, so addTime(500) then addTime(300) gives 800 unless setEndTime ran
        // first.
        endTime += addTimes;
    }

    public void append(String text){
        if(txt == null){
            txt = new StringBuilder();
        }
        txt.append(text);
    }

    public long getEndTime() {
        return endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTxt() {
        // With nothing appended or set, callers get an empty string, never null.
        if(txt == null){
            return "";
        }
        return txt.toString();
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Drops any text gathered by append and starts over from this value.
     */
    public void setTxt(String text) {
        txt = new StringBuilder();
        txt.append(text);
    }
}
