/*
 * One report entry made of an int, a map of values, a long and a string, set either one by one
 * through the setters or all at once through the four-argument constructor.
 */
package com.soltevik.bkgc.entity;

import java.util.Map;

public class ReportData {
    private int cid;
    private Map<String, Object> ct;
    private long t;
    private String uid;

    public ReportData() {
    }

    public ReportData(int cid, Map<String, Object> ct, long t, String uid) {
        this.cid = cid;
        // The map is stored by reference, not copied, so later changes the caller makes to it show
        // up in this entry.
        this.ct = ct;
        this.t = t;
        this.uid = uid;
    }

    public int getCid() {
        return cid;
    }

    public Map<String, Object> getCt() {
        return ct;
    }

    public long getT() {
        return t;
    }

    public String getUid() {
        return uid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCt(Map<String, Object> ct) {
        this.ct = ct;
    }

    public void setT(long t) {
        this.t = t;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
