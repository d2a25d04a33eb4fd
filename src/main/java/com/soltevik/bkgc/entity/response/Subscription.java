/*
 * Wraps one string that starts empty, not null; the setter stores any value, null included.
 */
package com.soltevik.bkgc.entity.response;

public final class Subscription {

    private String subscription = "";


    public final String getSubscription() {
        return this.subscription;
    }

    public final void setSubscription(String subscription) {
        this.subscription = subscription;
    }
}
