/*
 * Pairs a payment type with a sub-type as two independent strings, both null until set;
 * OrderStateBean carries the same two fields.
 */
package com.soltevik.bkgc.entity.response;

public class PayTypeListBean {
    private String payType;
    private String subPayType;

    public String getPayType() {
        return payType;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }
}
