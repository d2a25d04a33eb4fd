/*
 * Request holder for a URL and a Boolean template flag. It can be built empty and filled through
 * setters, or filled in one step through the two-argument constructor.
 */
package com.soltevik.bkgc.entity.request;

public class AddCustomIPParams {
    private String url;

    private Boolean template;

    public AddCustomIPParams() {
    }

    public AddCustomIPParams(String url, Boolean template) {
        this.url = url;
        this.template = template;
    }

    public Boolean getTemplate() {
        return template;
    }

    public String getUrl() {
        return url;
    }

    public void setTemplate(Boolean template) {
        this.template = template;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
