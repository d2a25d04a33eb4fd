/*
 * One-field request body; the source string is stored and returned unchanged, with no
 * normalisation.
 */
package com.soltevik.bkgc.entity.request;

/**
 * Body of setSource: the install source of the account (the value AccountBean.source reads back).
 * Null until set.
 */
public class SourceParams {
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
