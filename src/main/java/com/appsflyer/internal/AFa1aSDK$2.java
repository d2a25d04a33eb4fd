/*
 * Holds one Runnable so that a caller given this task can run it later through the static a,
 * synchronously on the calling thread.
 */
package com.appsflyer.internal;

/**
 * A deferred piece of AppsFlyer's own work that ActionRunnable branch 0 runs through a(). The SDK
 * keeps such tasks internal, and their obfuscated names change from one SDK version to the next;
 * the served SDK (6.13.0) has no class of this name, so this own type holds the work as a Runnable.
 */
public final class AFa1aSDK$2 {
    public final Runnable work;

    public AFa1aSDK$2(Runnable work) {
        this.work = work;
    }

    public static void a(AFa1aSDK$2 task) {
        // A null task or a null work field throws NullPointerException here.
        task.work.run();
    }
}
