/*
 * Request holder for an order: a product id, a pay type and a sub pay type, an AI video id and a
 * digital human id. All five are reference types that start null.
 */
package com.soltevik.bkgc.entity.request;

public class SubmitOrderParams {
    private Long productId;
    private String payType;
    private String subPayType;
    private Long aiVideoId;
    /**
     * digitalHumanId is an Integer here, while productId and aiVideoId are Long. Callers that move
     * values between these ids must widen or narrow them explicitly.
     */
    private Integer digitalHumanId;

    public Long getAiVideoId() {
        return aiVideoId;
    }

    public Integer getDigitalHumanId() {
        return digitalHumanId;
    }

    public String getPayType() {
        return payType;
    }

    public Long getProductId() {
        return productId;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public void setAiVideoId(Long aiVideoId) {
        this.aiVideoId = aiVideoId;
    }

    public void setDigitalHumanId(Integer digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }
}
