/*
 * Wraps a Context's PackageManager for package lookups and for telling whether the current binder
 * caller is an instant app. Instances usually come from PackageHelperProvider, which supplies an
 * application context.
 */
package app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

import com.google.android.gms.common.util.PlatformVersion;

public class PackageHelper {
  public final Context context;

  public PackageHelper(Context context) {
    this.context = context;
  }

  @ResultIgnorabilityUnspecified
  public ApplicationInfo getApplicationInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getApplicationInfo(packageName, flags);
  }

  @ResultIgnorabilityUnspecified
  public PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
    return context.getPackageManager().getPackageInfo(packageName, flags);
  }

  public boolean isCallerInstantApp() {
    // A call from this same process reuses CommonUtils's cached check; any other caller is looked
    // up by its uid.
    if (Binder.getCallingUid() == Process.myUid()) {
      return CommonUtils.isInstantApp(context);
    } else if (PlatformVersion.isAtLeastO()) {
        // getNameForUid returns null for an unknown uid, which falls through to false. Before
        // Android O, a caller from another process always counts as not instant.
        String packagesForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
        if (packagesForUid != null) {
            return context.getPackageManager().isInstantApp(packagesForUid);
        }
    }

    return false;
  }
}
