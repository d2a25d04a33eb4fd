/*
 * Request holder pairing text content with a digital human id. It uses the implicit constructor,
 * so an id that is never set reads as 0 rather than null.
 */
package com.soltevik.bkgc.entity.request;

public class AddCustomTxt {
    private String content;
    private int digitalHumanId;

    public String getContent() {
        return content;
    }

    public int getDigitalHumanId() {
        return digitalHumanId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDigitalHumanId(int digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }
}
