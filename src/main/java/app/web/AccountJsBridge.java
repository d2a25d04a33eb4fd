/*
 * Answers a web page's questions about the app, device and signed-in user through
 * JavaScript-callable getters. Each getter ignores its argument and reads AppInfo,
 * DeviceIdProvider or UserSession at call time, so pages always see current values.
 */
package app.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.soltevik.bkgc.App;

import app.core.DeviceIdProvider;
import app.core.UserSession;
import app.util2.AppInfo;

import java.lang.ref.WeakReference;

public class AccountJsBridge {
    public final WeakReference<Context> contextRef;

    public AccountJsBridge(Context context) {
        // Only the application context is kept, and weakly, so the bridge never holds a screen
        // alive. A null context stays null and the context-based getters then receive null.
        context = context != null ? context.getApplicationContext() : context;
        contextRef = new WeakReference<>(context);
    }

    @JavascriptInterface
    public String getAppId(Object params) {
        // Unlike the others this reads App.instance, so it still answers when the weak reference
        // is empty.
        return AppInfo.getChannelName(App.instance);
    }

    @JavascriptInterface
    public String getAppName(Object params) {
        String packageName = "";
        Context context = contextRef.get();
        if (context != null) {
            packageName = context.getPackageName();
        }

        return packageName;
    }

    @JavascriptInterface
    public String getChannel(Object params) {
        return AppInfo.getChannel(contextRef.get());
    }

    @JavascriptInterface
    public String getDeviceId(Object params) {
        return DeviceIdProvider.getDeviceId(contextRef.get());
    }

    @JavascriptInterface
    public String getTimestamp(Object params) {
        // Seconds, truncated: 12345678 ms gives "12345".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    @JavascriptInterface
    public String getToken(Object params) {


        return UserSession.getInstance().getAuth();
    }

    @JavascriptInterface
    public String getUserId(Object params) {
        return UserSession.getInstance().getAccountId();
    }

    @JavascriptInterface
    public int getVersion(Object params) {
        // versionCode as an int; getVersionNo gives versionName instead.
        return AppInfo.getVersionCode(contextRef.get());
    }

    @JavascriptInterface
    public String getVersionNo(Object params) {
        return AppInfo.getVersionLabel(contextRef.get());
    }

    @JavascriptInterface
    public String getWxAppId(Object params) {
        return "YOUR_WECHAT_APP_ID";
    }

    @JavascriptInterface
    public boolean isLogin(Object params) {
        return UserSession.getInstance().isLoggedIn();
    }
}
