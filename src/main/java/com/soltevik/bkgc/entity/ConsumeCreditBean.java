/*
 * Pairs a credit amount with a number of seconds as boxed Integers; both read null until set, and
 * no relation between them is enforced.
 */
package com.soltevik.bkgc.entity;

public class ConsumeCreditBean {
    private Integer credit;
    private Integer second;

    public Integer getCredit() {
        return credit;
    }

    public Integer getSecond() {
        return second;
    }

    public void setCredit(Integer credit) {
        this.credit = credit;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }
}
