/*
 * Holds four string lists and two corner-badge image urls, the clone and digital icons, each with
 * a plain getter and setter and no validation or defaults.
 */
package com.soltevik.bkgc.entity.config;

import java.util.List;

public class PayTxtConfigBean {

    /**
     * The four lists start null and stay null until set; callers iterating them must check, since
     * no empty list is substituted.
     */
    private List<String> allDigitalHuman;
    private List<String> commonDigitalHuman;
    private List<String> moreCloneDigital;
    private List<String> signalCloneDigital;
    private String clone_icon; //声音克隆角标的图片url地址
    private String digital_icon; //数字形象角标的图片url地址


    /**
     * Returns the stored reference itself, so edits through the returned list change this bean's
     * state too.
     */
    public List<String> getAllDigitalHuman() {
        return allDigitalHuman;
    }

    public String getClone_icon() {
        return clone_icon;
    }

    public List<String> getCommonDigitalHuman() {
        return commonDigitalHuman;
    }

    public String getDigital_icon() {
        return digital_icon;
    }

    public List<String> getMoreCloneDigital() {
        return moreCloneDigital;
    }

    public List<String> getSignalCloneDigital() {
        return signalCloneDigital;
    }

    public void setAllDigitalHuman(List<String> allDigitalHuman) {
        this.allDigitalHuman = allDigitalHuman;
    }

    public void setClone_icon(String clone_icon) {
        this.clone_icon = clone_icon;
    }

    public void setCommonDigitalHuman(List<String> commonDigitalHuman) {
        this.commonDigitalHuman = commonDigitalHuman;
    }

    public void setDigital_icon(String digital_icon) {
        this.digital_icon = digital_icon;
    }

    public void setMoreCloneDigital(List<String> moreCloneDigital) {
        this.moreCloneDigital = moreCloneDigital;
    }

    public void setSignalCloneDigital(List<String> signalCloneDigital) {
        this.signalCloneDigital = signalCloneDigital;
    }
}
