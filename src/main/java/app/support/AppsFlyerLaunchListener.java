/*
 * Logs the outcome of the AppsFlyer launch request under the tag AppsFlyer, adding the error code
 * and description on failure.
 */
package app.support;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppsFlyerLaunchListener implements AppsFlyerRequestListener {
    @Override
    public void onSuccess() {
        Log.e("AppsFlyer", "AppsFlyer:Launch sent successfully");
    }

    @Override
    public void onError(int i, String errorDesc) {
        Intrinsics.checkNotNullParameter(errorDesc, "errorDesc");
        // Code and description go on separate lines of a single log entry.
        Log.e("AppsFlyer", "AppsFlyer:Launch failed to be sent:\nError code: " + i + "\nError description: " + errorDesc);
    }
}
