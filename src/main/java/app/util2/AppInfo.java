/*
 * Reads facts about the install from the package manager, a few constants, the ConfigRepository
 * cache and ConfigHolder, and opens this app's system settings page. The package readers share
 * getPackageInfo and turn a missing package into an empty string, 0 or false instead of throwing.
 * The web bridges call these same methods, so changing a value here changes what pages see.
 */
package app.util2;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.EnableBean;

import java.util.List;

import config.ConfigKey;
import config.ConfigRepository;

/**
 * Facts about this install: package, channel, version and the few app-wide switches.
 */
public class AppInfo {

    /**
     * The store channel sent as AppChannel.
     */
    public static final String CHANNEL = "google";

    /**
     * Stand-in for the AppsFlyer dev key, which is not known here. Replace it with the real key
     * of the AppsFlyer account before a release.
     */
    public static final String APPSFLYER_DEV_KEY = "APPSFLYER_DEV_KEY";

    /**
     * The app id the backend knows this app by: the package name.
     */
    public static String getChannelName(Context context) {
        return context.getPackageName();
    }

    /**
     * The context is not read; every caller gets CHANNEL.
     */
    public static String getChannel(Context context) {
        return CHANNEL;
    }

    public static String getChannelKey(Context context) {
        return APPSFLYER_DEV_KEY;
    }

    /**
     * The code sent to /zm/user/getUserInfo. Which value the backend expects is not known; the
     * store channel is sent.
     */
    public static String getProChannel(Context context) {
        // Returns whatever getChannel returns, so both change together when CHANNEL does.
        return getChannel(context);
    }

    /**
     * versionName of the installed package; empty when it cannot be read.
     */
    public static String getVersionLabel(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A package without a versionName also gives the empty string, never null.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * versionCode of the installed package; 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        if (info == null) {
            return 0;
        }
        // From API 28 getLongVersionCode holds versionCodeMajor in its upper 32 bits; the int cast
        // keeps the low 32, which is versionCode, e.g. major 0 and code 42 give 42. Older releases
        // read the int field directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return (int) info.getLongVersionCode();
        }
        return info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * The upload entry shows only when the AUDIT config says enable is TRUE; while the config is
     * missing or says otherwise it is hidden.
     */
    public static boolean isUploadHidden(Context context) {
        // The AUDIT entry must be a List; no entry or any other type leaves the upload entry
        // hidden.
        Object cached = ConfigRepository.cache.get(ConfigKey.AUDIT.getCode());
        if (cached instanceof List) {
            List<?> list = (List<?>) cached;
            // Only the last element counts, e.g. [enable false, enable true] shows the entry. A
            // null enable is not TRUE and keeps it hidden.
            if (!list.isEmpty() && list.get(list.size() - 1) instanceof EnableBean) {
                EnableBean bean = (EnableBean) list.get(list.size() - 1);
                return !Boolean.TRUE.equals(bean.getEnable());
            }
        }
        return true;
    }

    /**
     * True when the package is installed and enabled.
     */
    public static boolean isAppEnabled(Context context, String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            // An installed but disabled package gives false, the same as a package that is not
            // installed.
            return info.enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static Context currentApplication() {
        return App.instance;
    }

    public static Context resolveContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }

    /**
     * True when storage permission was asked before (sp_requested_save_per) and the system will
     * no longer show its own dialog, so only the app settings can grant it.
     */
    public static boolean shouldRequestSavePermission(Activity activity) {
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again; the stored flag, false by default, tells the two
        // apart, so a first request is never sent to settings.
        boolean requested = ConfigHolder.get("sp_requested_save_per", Boolean.FALSE);
        return requested && !ActivityCompat.shouldShowRequestPermissionRationale(activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Opens this app's page in the system settings.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or the
        // system refuses the start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Must match the authority of CxFileProvider in the manifest.
     */
    public static String getFileProviderAuthority(Context context) {
        // For a package a.b this gives a.b.fileprovider.
        return context.getPackageName() + ".fileprovider";
    }
}
