/*
 * Single-field holder of the generation cost as a primitive int, so it has no null state, and the
 * setter applies no range check.
 */
package com.soltevik.bkgc.entity.config;

/**
 * Generation config (202401003): credit is the cost of one generation shown before submitting.
 * It is 0 until set.
 */
public class ZmotionConfigBean {
    private int credit;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }
}
