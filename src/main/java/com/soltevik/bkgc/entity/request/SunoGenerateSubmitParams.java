/*
 * Request holder for a generation submission with an id, lyrics, a style and a title. All four
 * start null, and the accessors pass values in and out with no checks.
 */
package com.soltevik.bkgc.entity.request;

public class SunoGenerateSubmitParams {
    private Long id;
    private String lyrics;
    private String style;

    private String title;

    public Long getId() {
        return id;
    }

    public String getLyrics() {
        return lyrics;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
