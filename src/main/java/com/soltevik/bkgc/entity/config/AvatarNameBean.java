/*
 * Mutable holder with plain getters and setters for an avatar URL and a title. Nothing is checked,
 * so null or empty values pass straight through to whatever displays them.
 */
package com.soltevik.bkgc.entity.config;

/**
 * One scrolling entry (config 990005): avatar is an image URL, title the text shown beside it.
 * Both stay null until set.
 */
public class AvatarNameBean {
    private String avatar;
    private String title;

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
