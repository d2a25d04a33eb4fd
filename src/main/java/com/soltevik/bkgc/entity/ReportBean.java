/*
 * Batch container for report entries: app, OS and SDK identity strings plus a list of ReportData
 * items, all stored and returned unchanged.
 */
package com.soltevik.bkgc.entity;

import java.util.List;

public class ReportBean{
    /**
     * The identity fields are plain strings with no format check.
     */
    private String appid;
    private String appver;
    /**
     * datas is held by reference, so getDatas returns the same list passed to setDatas; it is null
     * until set and may be empty.
     */
    private List<ReportData> datas;
    private String did;
    private String ostype;
    private String osver;
    private String sdkver;

    public String getAppid() {
        return appid;
    }

    public String getAppver() {
        return appver;
    }

    public List<ReportData> getDatas() {
        return datas;
    }

    public String getDid() {
        return did;
    }

    public String getOstype() {
        return ostype;
    }

    public String getOsver() {
        return osver;
    }

    public String getSdkver() {
        return sdkver;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setDatas(List<ReportData> datas) {
        this.datas = datas;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setOstype(String ostype) {
        this.ostype = ostype;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }
}
