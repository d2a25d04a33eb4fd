/*
 * Request body pairing two strings, avatar and nickname, each read and written through plain
 * accessors. It holds no other state and enforces no format or length.
 */
package com.soltevik.bkgc.entity.request;

/**
 * New avatar URL and nickname of the account, named as in AccountBean. Either may be null or
 * empty; nothing is checked here.
 */
public class ModifyAccountParams {
    private String avatar;
    private String nickName;

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
