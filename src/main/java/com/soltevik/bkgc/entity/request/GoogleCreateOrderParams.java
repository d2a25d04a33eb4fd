/*
 * Request body holding one product id string, stored and returned unchanged by its accessors, with
 * no check for null or empty.
 */
package com.soltevik.bkgc.entity.request;

/**
 * Body of genGoogleOrder. productCode is the Play product id; the reply (GooglePayBean) echoes it.
 */
public class GoogleCreateOrderParams {
    private String productCode;

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }
}
