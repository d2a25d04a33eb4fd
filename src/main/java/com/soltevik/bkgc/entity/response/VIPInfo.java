/*
 * Holds a user's membership data: coin count, end date string, id, subscription code and status
 * string, with isViping deriving membership from the status.
 */
package com.soltevik.bkgc.entity.response;

import android.text.TextUtils;

public class VIPInfo {
    private int coins;
    private String endDate;
    private Long id;
    private String subscriptionCode;
    private String vipStatus;

    public int getCoins() {
        return this.coins;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public Long getId() {
        return this.id;
    }

    public String getSubscriptionCode() {
        return this.subscriptionCode;
    }

    public String getVipStatus() {
        return this.vipStatus;
    }

    /**
     * True only for the exact, case-sensitive status "VIP"; null, empty, "vip" or any other value
     * gives false, and the empty check also keeps equals from running on null.
     */
    public boolean isViping() {
        return !TextUtils.isEmpty(this.vipStatus) && this.vipStatus.equals("VIP");
    }

    public void setCoins(int i) {
        this.coins = i;
    }

    public void setEndDate(String str) {
        this.endDate = str;
    }

    public void setId(Long l) {
        this.id = l;
    }

    public void setSubscriptionCode(String str) {
        this.subscriptionCode = str;
    }

    public void setVipStatus(String str) {
        this.vipStatus = str;
    }
}
