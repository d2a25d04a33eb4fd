/*
 * Plain holder for one banner's type and image strings, read and written only through its
 * accessors, with no check on either value.
 */
package com.soltevik.bkgc.entity.config;

/**
 * Home banner entry (config 500012), shaped like HomeActivityBean: type and image, both null until
 * set.
 */
public class BannerBean {
    private String type;
    private String image;

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setType(String type) {
        this.type = type;
    }
}
