/*
 * Wraps a BroadcastReceiver so that code holding an instance can later deliver one context and
 * intent to it. The static a calls onReceive directly on whatever thread calls a.
 */
package appsflyer.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AppsFlyer's handler of a received intent (a referrer or deep-link broadcast), which
 * MultiTaskRunnable branch 0 runs off the receiving thread through a(). The served SDK (6.13.0)
 * has a class com.appsflyer.internal.AFa1aSDK of another kind (a name and a flag), so this own type
 * of the same simple name lives here instead of shadowing it; it hands the intent to the receiver.
 */
public final class AFa1aSDK {
    public final BroadcastReceiver receiver;

    public AFa1aSDK(BroadcastReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * A null handler or a null receiver throws NullPointerException, and nothing is caught here.
     */
    public static void a(AFa1aSDK handler, Context context, Intent intent) {
        handler.receiver.onReceive(context, intent);
    }
}
