package app.support;

import android.util.Log;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import intrinsics.KotlinIntrinsics;

public final class AppsFlyerLaunchListener implements AppsFlyerRequestListener {
    @Override
    public void onSuccess() {
        Log.e("AppsFlyer", "AppsFlyer:Launch sent successfully");
    }

    @Override
    public void onError(int i, String errorDesc) {
        KotlinIntrinsics.checkNotNullParameter(errorDesc, "errorDesc");
        // The code and the description go on separate lines of one log entry.
        Log.e("AppsFlyer", "AppsFlyer:Launch failed to be sent:\nError code: " + i + "\nError description: " + errorDesc);
    }
}
