/*
 * Startup screen. It closes at once if the launch only brought an existing task forward. Otherwise
 * it keeps the launch data URI and lets the window draw into the display cutout on Android 9 and
 * later. It then starts AppsFlyer with the channel key and reports event 800001 with a
 * first-install flag. Finally it fetches all config through a CallbackDispatcher tied to this
 * activity. On destroy it dismisses any current loading dialog.
 */
package com.soltevik.bkgc.ui.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.appsflyer.AppsFlyerLib;
import com.soltevik.bkgc.App;
import com.knkelly.suno.R;

import analytics.EventReporter;
import app.api.ApiService;
import app.support.AppsFlyerLaunchListener;
import app.ui.base.BaseActivity;
import config.ConfigRepository;
import app.clone.ui.CallbackDispatcher;
import ui.dialog.LoadingDialog;
import app.network.ApiClient;
import app.util2.AppInfo;
import app.util2.ConfigHolder;

import java.util.HashMap;
import java.util.Objects;

public class SplashActivity extends BaseActivity {

    public static final int INITIAL_VALUE = 0;
    public Uri launchUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Returning here skips all of the startup below, including the SDK start and the event
        // report.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Null when the launch intent carries no data.
        launchUri = getIntent().getData();

        // Cutout modes exist from API 28, so older devices keep the default window layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = this.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            this.getWindow().setAttributes(lp);
            this.getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        final App application = App.instance;
        // Throws NullPointerException if the application instance has not been set, before
        // AppsFlyer is touched.
        Objects.requireNonNull(application);
        AppsFlyerLib.getInstance().init(AppInfo.getChannelKey(application),
                application.conversionListener, application);
        AppsFlyerLib.getInstance().start(application,
                AppInfo.getChannelKey(application), new AppsFlyerLaunchListener());

        final EventReporter eventReporter = EventReporter.Holder.INSTANCE;
        Objects.requireNonNull(eventReporter);
        // Defaults to true, so only the first run sees true. Storing false right away makes every
        // later launch report false.
        final boolean firstInstall = ConfigHolder.get("firstInstall", true);
        if (firstInstall) {
            ConfigHolder.put("firstInstall", false);
            final ApiService service = ApiClient.getInstance().create(ApiService.class);
        }

        final HashMap<String, Object> params = new HashMap<>();
        // The first-install flag travels under the key "i" in the 800001 report.
        params.put("i", firstInstall);
        eventReporter.uploadReport(800001, params);

        final ConfigRepository repository = new ConfigRepository();
        repository.fetchAll(new CallbackDispatcher(this));
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy, so no loading dialog outlives this screen.
        LoadingDialog.dismissCurrent();
        super.onDestroy();
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }
}
