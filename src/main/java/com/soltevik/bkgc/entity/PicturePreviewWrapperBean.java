/*
 * Pairs a list of strings with an index into it; the index defaults to 0, and nothing checks it
 * against the list's size.
 */
package com.soltevik.bkgc.entity;

import java.util.List;

public class PicturePreviewWrapperBean {
    private int index;
    private List<String> list;

    public int getIndex() {
        return index;
    }

    public List<String> getList() {
        return list;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
