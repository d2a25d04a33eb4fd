/*
 * Holds one wallet entry with account, amount, day, time, reason and an ext string. getVipDesc
 * turns ext into a subscription label by parsing it as JSON into Subscription through
 * SubscriptionTypeToken.
 */
package com.soltevik.bkgc.entity.response;

import app.util2.GsonFactory;

public final class WalletDetailBean {
    private Long accountId;
    private Integer amount;
    private Long createDay;
    private Long createTime;
    private String ext;
    private Integer permanentAmount;
    private Integer reason;

    /**
     * One boxed zero is shared by the three Long fields; amount starts at 0 and ext at "", while
     * permanentAmount and reason stay null.
     */
    public WalletDetailBean() {
        Long zero = 0L;
        this.accountId = zero;
        this.amount = 0;
        this.createDay = zero;
        this.createTime = zero;
        this.ext = "";
    }

    public final Long getAccountId() {
        return this.accountId;
    }

    public final void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public final Integer getAmount() {
        return this.amount;
    }

    public final void setAmount(Integer amount) {
        this.amount = amount;
    }

    public final Long getCreateDay() {
        return this.createDay;
    }

    public final void setCreateDay(Long createDay) {
        this.createDay = createDay;
    }

    public final Long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final Integer getPermanentAmount() {
        return this.permanentAmount;
    }

    public final void setPermanentAmount(Integer permanentAmount) {
        this.permanentAmount = permanentAmount;
    }

    public final Integer getReason() {
        return this.reason;
    }

    public final void setReason(Integer reason) {
        this.reason = reason;
    }

    public final String getExt() {
        return this.ext;
    }

    public final void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * Returns a display label, or "" when ext is null or empty, when parsing yields null, or when
     * the subscription value is null or unmatched.
     */
    public final String getVipDesc() {
        String desc = "";
        String subscription;
        if (this.ext == null || this.ext.length() == 0) {
            return "";
        }
        // Parses on every call, with no caching and no exception handling here, so a malformed ext
        // surfaces whatever the parser throws.
        Subscription parsed = GsonFactory.getInstance().fromJson(this.ext, new SubscriptionTypeToken().getType());
        if (parsed != null) {
            subscription = parsed.getSubscription();
        } else {
            subscription = null;
        }
        // The null check is needed because a switch on a null String throws NullPointerException.
        if (subscription != null) {
            // Matching is exact and case-sensitive: a parsed value of "week_subscription" yields
            // "Week Subscription", while "Week_subscription" falls through to default and returns
            // "".
            switch (subscription) {
                case "month_subscription":
                    desc = "Month Subscription";
                    break;
                case "week_subscription":
                    desc = "Week Subscription";
                    break;
                case "year_subscription":
                    desc = "Year Subscription";
                    break;
                case "quarter_subscription":
                    desc = "Quarterly Subscription";
                    break;
                default:
                    break;
            }
        }
        return desc;
    }
}
