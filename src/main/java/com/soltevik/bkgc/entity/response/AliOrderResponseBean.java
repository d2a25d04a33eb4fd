/*
 * Collects the possible results of submitting an order: an order id, a status string, and slots
 * for several payment responses, each held by reference with no logic here choosing or checking
 * which one is filled. A slot left unset stays null, so readers check each before use. The two
 * nested classes each wrap a single string.
 */
package com.soltevik.bkgc.entity.response;

public class AliOrderResponseBean {

    private AlipayAppPayResp alipayAppPayResp;
    /**
     * Shares the AlipayRespBean type with alipayResp, so both expose their content only through
     * getFormInfo.
     */
    private AlipayRespBean alipayH5PayResp;
    private AlipayRespBean alipayResp;
    private String orderId;
    /**
     * Kept as a raw string; no allowed values are defined or checked here.
     */
    private String submitStatus;
    private WxPayParamBean youThsPayWeiXinAppPayResp;

    public AlipayAppPayResp getAlipayAppPayResp() {
        return alipayAppPayResp;
    }

    public AlipayRespBean getAlipayH5PayResp() {
        return alipayH5PayResp;
    }

    public AlipayRespBean getAlipayResp() {
        return alipayResp;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public WxPayParamBean getYouThsPayWeiXinAppPayResp() {
        return youThsPayWeiXinAppPayResp;
    }

    public void setAlipayAppPayResp(AlipayAppPayResp alipayAppPayResp) {
        this.alipayAppPayResp = alipayAppPayResp;
    }

    public void setAlipayH5PayResp(AlipayRespBean alipayH5PayResp) {
        this.alipayH5PayResp = alipayH5PayResp;
    }

    public void setAlipayResp(AlipayRespBean alipayResp) {
        this.alipayResp = alipayResp;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public void setYouThsPayWeiXinAppPayResp(WxPayParamBean youThsPayWeiXinAppPayResp) {
        this.youThsPayWeiXinAppPayResp = youThsPayWeiXinAppPayResp;
    }

    public static class AlipayAppPayResp {

        /**
         * The only field of this wrapper; it stays null until setOrderInfo is called.
         */
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }

    public static class AlipayRespBean {

        private String formInfo;

        public String getFormInfo() {
            return formInfo;
        }

        public void setFormInfo(String formInfo) {
            this.formInfo = formInfo;
        }
    }
}
