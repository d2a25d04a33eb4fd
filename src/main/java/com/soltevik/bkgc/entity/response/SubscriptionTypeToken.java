/*
 * Captures the Subscription type in a Gson TypeToken, whose getType() result drives JSON
 * deserialization into Subscription.
 */
package com.soltevik.bkgc.entity.response;

import com.google.gson.reflect.TypeToken;

public final class SubscriptionTypeToken extends TypeToken<Subscription> {
}
