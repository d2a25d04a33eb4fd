/*
 * Lazily creates one shared PackageHelper under a lock on INSTANCE.
 */
package app.utils;

import android.content.Context;

public class PackageHelperProvider {
  public PackageHelper packageHelper = null;
  public static final PackageHelperProvider INSTANCE = new PackageHelperProvider();

  public static PackageHelper getPackageHelper(Context context) {
    synchronized (INSTANCE) {
      if (INSTANCE.packageHelper == null) {
        // Only the first caller's context is used, and later ones are ignored. The application
        // context is preferred so the helper does not hold on to an Activity.
        INSTANCE.packageHelper =
            new PackageHelper(
                context.getApplicationContext() == null
                    ? context
                    : context.getApplicationContext());
      }

      return INSTANCE.packageHelper;
    }
  }
}
