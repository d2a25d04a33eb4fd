/*
 * Hosts a single WebFragment in portrait, driven by a "url" intent extra. onCreate reads the extra
 * and closes at once when it is null or empty. It then reads display options from the URL's own
 * query string and hands the URL and two of those options to WebFragment.newInstance. Back presses
 * go through the fragment's WebView history first and leave the activity only when the page can't
 * go back. The two static starters build that intent for fixed help pages.
 */
package com.soltevik.bkgc.ui.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;

import com.knkelly.suno.R;

import app.ui.base.BaseActivity;

public class WebActivity extends BaseActivity {

    public WebFragment webFragment;

    public String url;

    @Override
    public void onBackPressed() {
        final WebView webView = webFragment.webView;
        // The WebView only exists after the fragment has built its view, so the null check keeps
        // back working before then.
        final boolean canBack = webView != null && webView.canGoBack();
        if (canBack){
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate so the window starts out in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        final Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        setContentView(R.layout.activity_web);

        final Uri uri = Uri.parse(url);

        // Boolean.parseBoolean gives true only for the text "true" in any letter case, so a
        // missing parameter and "immersive=1" both count as false.
        final boolean immersive = Boolean.parseBoolean(uri.getQueryParameter("immersive"));
        final boolean hideTitle = Boolean.parseBoolean(uri.getQueryParameter("hideTitle"));
        final boolean statusBarLight = Boolean.parseBoolean(uri.getQueryParameter("statusBarLight"));
        final boolean hideProgress = Boolean.parseBoolean(uri.getQueryParameter("hideProgress"));


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && immersive) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            // When statusBarLight is true the light-status-bar flag is left out, and otherwise it
            // is added; both cases lay the content out behind the transparent status bar.
            int flag = statusBarLight ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getWindow().getDecorView().setSystemUiVisibility(flag);
        }

        // The fragment takes showTitle, so hideTitle is inverted here.
        webFragment = WebFragment.newInstance(url, !hideTitle, hideProgress);
        final FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.container, webFragment);
        fragmentTransaction.commit();
    }


    public static void startPrivacyPolicy(Context c) {
        if (c == null) return;

        final Intent intent = new Intent(c, WebActivity.class);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(c instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The page address passes through ServerSettings.resolve before it becomes the extra that
        // onCreate reads.
        intent.putExtra("url", app.network.ServerSettings.resolve("https://help.example/PrivacyPolicy"));
        c.startActivity(intent);
    }

    public static void startTermsOfUse(Context c) {
        if (c == null) return;

        final Intent intent = new Intent(c, WebActivity.class);
        if (!(c instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("url", app.network.ServerSettings.resolve("https://help.example/TermsOfUse"));
        c.startActivity(intent);
    }
}
