/*
 * Another callback holder that switches on a fixed mode. apply turns database timeouts into
 * SynchronizationException or reads a cursor. extract reports the installer package or
 * minSdkVersion. onItemAction posts the picked voice, onComplete is an empty config callback, and
 * loadByName delegates to ModuleRegistry. All instances are created once in the static block, and
 * AUDIO_ITEM_LISTENER and DEFAULT are the same objects as MODE_1 and MODE_2.
 */
package app.support;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.os.Build;

import com.soltevik.bkgc.entity.response.VoiceBean;
import com.google.firebase.FirebaseCommonRegistrar;

import config.ConfigCallback;

import db.ModuleRegistry;

import eventstore.EventDatabase;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;


import app.ui.base.ItemActionListener;

import event.EventBus;

import event.EventMessage;

import com.google.firebase.platforminfo.LibraryVersionComponent;

import java.util.List;

public final class InstallerDispatchFunction implements ConfigCallback, ItemActionListener, EventDatabase.Callback, LibraryVersionComponent.VersionExtractor {
    public static final InstallerDispatchFunction MOVE_TO_FIRST_ROW;
    public static final InstallerDispatchFunction MODE_1;
    public static final InstallerDispatchFunction MODE_10;
    public static final InstallerDispatchFunction MODE_11;
    public static final InstallerDispatchFunction MODE_2;
    public static final InstallerDispatchFunction DB_OPEN_TIMEOUT;
    public static final InstallerDispatchFunction LOCK_TIMEOUT;
    public static final InstallerDispatchFunction FIRST_LONG_OR_NULL;
    public static final InstallerDispatchFunction MODE_7;
    public static final InstallerDispatchFunction MODE_8;
    public static final InstallerDispatchFunction MODE_9;

    /**
     * The item listener of the voice lists: posts event 4 with the picked VoiceBean.
     */
    public static final InstallerDispatchFunction AUDIO_ITEM_LISTENER;

    /**
     * A config callback that does nothing when the configs are in (HomeActivity's fetchAll).
     */
    public static final InstallerDispatchFunction DEFAULT;

    public InstallerDispatchFunction(int mode_id) {
        this.mode = mode_id;
    }

    @Override
    public final Object apply(Object obj) {
        // Every mode not listed, including 0, falls to the default, which advances the cursor and
        // reports whether a row existed.
        switch (this.mode) {
            case 4: {
                // obj is the underlying failure and is kept as the cause, so it stays in the stack
                // trace.
                throw new SynchronizationException("Timed out while trying to open db.", (Throwable) obj);
            }
            case 5: {
                throw new SynchronizationException("Timed out while trying to acquire the lock.", (Throwable) obj);
            }
            case 6: {
                Cursor cursor = (Cursor) obj;
                // Returns null for an empty cursor, so callers can tell an absent row from a
                // stored 0.
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : null;
            }
            default:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }

    @Override
    public String extract(Object obj) {
        switch (this.mode) {
            case 8:
                String valueOf;
                ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
                // minSdkVersion is only read from API 24, where ApplicationInfo has that field.
                // Older devices and a missing ApplicationInfo give an empty string.
                return (applicationInfo == null || Build.VERSION.SDK_INT < 24 || (valueOf = String.valueOf(applicationInfo.minSdkVersion)) == null) ? "" : valueOf;
            default: {
                Context context = (Context) obj;
                String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                if (installerPackageName != null) {
                    // Spaces and slashes become underscores, so "a b/c" turns into "a_b_c".
                    return installerPackageName.replace(' ', '_').replace('/', '_');
                }
                // When the package manager reports no installer, the result is an empty string
                // rather than null.
                return "";
            }
        }
    }

    public List loadByName(String str) {
        return ModuleRegistry.loadModules(str);
    }

    @Override
    public void onItemAction(Object object, int type) {
        VoiceBean voiceBean = (VoiceBean) object;
        // type is ignored; each pick posts event 4 with the VoiceBean.
        EventBus.getDefault().post(new EventMessage(4, voiceBean));
    }

    @Override
    public void onComplete() {
    }

    static {
        final InstallerDispatchFunction installerDispatchFunction = new InstallerDispatchFunction(0);
        MOVE_TO_FIRST_ROW = installerDispatchFunction;
        MODE_1 = new InstallerDispatchFunction(1);
        MODE_2 = new InstallerDispatchFunction(2);
        DB_OPEN_TIMEOUT = new InstallerDispatchFunction(4);
        LOCK_TIMEOUT = new InstallerDispatchFunction(5);
        FIRST_LONG_OR_NULL = new InstallerDispatchFunction(6);
        MODE_7 = new InstallerDispatchFunction(7);
        MODE_8 = new InstallerDispatchFunction(8);
        MODE_9 = new InstallerDispatchFunction(9);
        MODE_10 = new InstallerDispatchFunction(10);
        MODE_11 = new InstallerDispatchFunction(11);
        // These are aliases, so AUDIO_ITEM_LISTENER == MODE_1 and DEFAULT == MODE_2 by identity.
        AUDIO_ITEM_LISTENER = MODE_1;
        DEFAULT = MODE_2;
    }

    public final int mode;
}
