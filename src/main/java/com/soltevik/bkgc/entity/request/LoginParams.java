/*
 * Holds four strings: a third-party id and token, a country and a platform. All four start null,
 * and no accessor validates, trims or alters them, so each getter returns exactly what its setter
 * stored.
 */
package com.soltevik.bkgc.entity.request;

public class LoginParams {
    private String thirdId;
    private String thirdToken;
    private String country;
    private String platform;

    public String getCountry() {
        return country;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThirdId() {
        return thirdId;
    }

    public String getThirdToken() {
        return thirdToken;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThirdId(String thirdId) {
        this.thirdId = thirdId;
    }

    public void setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
    }
}
