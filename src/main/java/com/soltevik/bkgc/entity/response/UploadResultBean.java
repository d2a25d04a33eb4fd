/*
 * Holds an upload result: image and thumbnail strings plus integer width and height, which default
 * to 0 when never set. Its accessors only read and write fields, and nothing checks that the sizes
 * match the images.
 */
package com.soltevik.bkgc.entity.response;

public class UploadResultBean {
    private int height;
    private String img;
    private String thumbnail;
    private int width;

    public int getHeight() {
        return height;
    }

    public String getImg() {
        return img;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int i) {
        this.height = i;
    }

    public void setImg(String str) {
        this.img = str;
    }

    public void setThumbnail(String str) {
        this.thumbnail = str;
    }

    public void setWidth(int i) {
        this.width = i;
    }
}
