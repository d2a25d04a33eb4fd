/*
 * Describes one order: who placed it, which digital human, video and product it covers, the
 * amounts, the payment method, the status and the timestamps. Each field is set and read on its
 * own through its setter and getter, with no checks between them, so orderStatus is not tied to
 * whether payTime is set. OrderListBean holds a list of these as the records of one page.
 */
package com.soltevik.bkgc.entity.response;

/**
 * All fields are boxed types or String, so each starts as null; unboxing an unset amount, as in
 * int a = getPayAmount(), throws NullPointerException.
 */
public class OrderStateBean {

    /**
     * id
     */
    private Long id;

    /**
     * 账号id
     */
    private Long accountId;

    /**
     * 数字人id
     */
    private Integer digitalHumanId;

    /**
     * 数字人名称
     */
    private String digitalHumanName;

    /**
     * 视频id
     */
    private Long aiVideoId;

    /**
     * 视频封面链接
     */
    private String aiVideoPlatformCoverUrl;


    /**
     * 应用id
     */
    private String appId;


    /**
     * 商品id
     */
    private Integer productId;

    /**
     * 商品名称
     */
    private String productName;


    /**
     * 有效期天数
     */
    private Integer days;


    /**
     * 订单价格
     */
    private Integer orderAmount;


    /**
     * 付款价格
     */
    private Integer payAmount;


    /**
     * 支付方式简称
     */
    private String payType;


    /**
     * 订单状态
     */
    private String orderStatus;


    /**
     * 交易流水id
     */
    private String tradeId;


    /**
     * 子支付方式简称
     */
    private String subPayType;
    /**
     * Long like createTime and updateTime; the class does not require payTime to fall between
     * them.
     */
    private Long payTime;
    /**
     * Set only through setCreateTime; the bean never fills it in on its own.
     */
    private Long createTime;
    /**
     * Kept apart from createTime; no setter updates it when another field changes.
     */
    private Long updateTime;


    /**
     * The getters and setters below are ordered alphabetically, not in field order, so find a
     * member by its name rather than its position.
     */
    public Long getAccountId() {
        return accountId;
    }

    public Long getAiVideoId() {
        return aiVideoId;
    }

    public String getAiVideoPlatformCoverUrl() {
        return aiVideoPlatformCoverUrl;
    }

    public String getAppId() {
        return appId;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public Integer getDays() {
        return days;
    }

    public Integer getDigitalHumanId() {
        return digitalHumanId;
    }

    public String getDigitalHumanName() {
        return digitalHumanName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returned separately from payAmount; with orderAmount 100 and payAmount 80 the bean holds
     * both numbers and derives no difference, so the caller must work out any discount.
     */
    public Integer getOrderAmount() {
        return orderAmount;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public Integer getPayAmount() {
        return payAmount;
    }

    public Long getPayTime() {
        return payTime;
    }

    public String getPayType() {
        return payType;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSubPayType() {
        return subPayType;
    }

    public String getTradeId() {
        return tradeId;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setAiVideoId(Long aiVideoId) {
        this.aiVideoId = aiVideoId;
    }

    public void setAiVideoPlatformCoverUrl(String aiVideoPlatformCoverUrl) {
        this.aiVideoPlatformCoverUrl = aiVideoPlatformCoverUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setDays(Integer days) {
        this.days = days;
    }

    public void setDigitalHumanId(Integer digitalHumanId) {
        this.digitalHumanId = digitalHumanId;
    }

    public void setDigitalHumanName(String digitalHumanName) {
        this.digitalHumanName = digitalHumanName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderAmount(Integer orderAmount) {
        this.orderAmount = orderAmount;
    }

    /**
     * Stores any string; the class keeps no list of allowed status values.
     */
    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayTime(Long payTime) {
        this.payTime = payTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setSubPayType(String subPayType) {
        this.subPayType = subPayType;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

}
