/*
 * Request body carrying three strings that together identify one Play purchase for the server to
 * check. The class only stores them and validates nothing, so the caller must fill all three
 * before the request is sent.
 */
package com.soltevik.bkgc.entity.request;

/**
 * Body of checkGoogleOrder. thirdOrderId is the Google order id (the name isTestOrder and
 * GooglePayBean use), productCode the Play product id and purchaseToken the token Play returned
 * with the purchase. Every field stays null until set.
 */
public class GoogleCheckOrderParams {
    private String thirdOrderId;
    private String productCode;
    /**
     * Kept exactly as given; a null or empty token is sent unchanged.
     */
    private String purchaseToken;

    public String getProductCode() {
        return productCode;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getThirdOrderId() {
        return thirdOrderId;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setThirdOrderId(String thirdOrderId) {
        this.thirdOrderId = thirdOrderId;
    }
}
