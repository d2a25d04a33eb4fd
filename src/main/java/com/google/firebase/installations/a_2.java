/*
 * Gathers what installation-id work needs in one object. The app handle, store and executor are
 * fixed at construction, while cachedId is the only mutable state and only j writes it.
 */
package com.google.firebase.installations;

import java.util.concurrent.Executor;

import firebase.AppHandle;
import installation.InstallationEntry;
import installation.InstallationStore;

/**
 * The state of FirebaseInstallations that ActionRunnable branch 10 (its getId work) reads; the
 * library keeps these members private. m is the lock of all instances, a_5 the app, c the store,
 * i the background executor; g makes a new installation id, j keeps the id of the entry as the
 * current one. The served library has no class of this name.
 */
public class a_2 {
    public static final Object m = new Object();

    public final AppHandle a_5;
    public final InstallationStore c;
    public final Executor i;
    public String cachedId;

    public a_2(AppHandle app, InstallationStore store, Executor backgroundExecutor) {
        this.a_5 = app;
        this.c = store;
        this.i = backgroundExecutor;
    }

    /**
     * Each call builds a new RandomFidGenerator and returns what createRandomFid gives; nothing is
     * cached here, so a caller keeps the result itself.
     */
    public String g(InstallationEntry entry) {
        return new RandomFidGenerator().createRandomFid();
    }

    /**
     * Synchronized on this instance, not on the static lock m, so holding m alone does not order
     * writes to cachedId.
     */
    public synchronized void j(InstallationEntry entry) {
        cachedId = entry.getId();
    }
}
