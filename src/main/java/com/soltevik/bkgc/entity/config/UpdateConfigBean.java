/*
 * Mutable holder for an update prompt: a force flag plus title and text strings, each read and
 * written through plain accessors with no validation. A caller decides from isForce whether the
 * prompt can be dismissed.
 */
package com.soltevik.bkgc.entity.config;

/**
 * Update prompt (configs 202401004 and 202401005). force is false until set; a forced prompt
 * hides its cancel and close buttons. title and text stay null until set.
 */
public class UpdateConfigBean {
    private boolean force;
    private String title;
    private String text;

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
