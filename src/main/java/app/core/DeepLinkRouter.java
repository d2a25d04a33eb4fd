package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.soltevik.bkgc.ui.login.LoginActivity;
import com.soltevik.bkgc.ui.web.WebActivity;
import com.soltevik.bkgc.util.bkgc.Route;

import java.util.LinkedHashMap;

public class DeepLinkRouter {

    public static void route(Context context, Uri uri) {
        Route linkRoute = null;
        for (Route route2 : Route.values()) {
            String path = route2.getPath();
            // The first Route whose non-empty path equals the URI path exactly wins. A route with
            // an empty path never matches, and an unmatched path does nothing.
            if (!TextUtils.isEmpty(path) && path.equals(uri.getPath())) {
                linkRoute = route2;
                break;
            }
        }
        if (linkRoute == null) {
            return;
        }
        String checkLoginStr = uri.getQueryParameter("checkLogin");
        boolean needCheckLogin = false;
        try {
            // parseBoolean gives true only for a case-insensitive "true". Null or any other text
            // gives false, leaving the route's own isCheckLogin to decide.
            needCheckLogin = Boolean.parseBoolean(checkLoginStr);
        } catch (Exception e) {

        }
        if (needCheckLogin || linkRoute.isCheckLogin()) {
            if (!UserSession.getInstance().isLoggedIn()) {
                // A logged-out user is sent to LoginActivity with 2, and the target screen is not
                // opened.
                LoginActivity.start(context, 2);
                return;
            }
        }
        LinkedHashMap<String, String> paramsMap = new LinkedHashMap<>();
        // The encoded query is split by hand and each name and value is decoded only afterwards,
        // so an encoded & or = inside a value cannot break the pairs.
        String params = uri.getEncodedQuery();
        //noinspection ConstantConditions
        if (!TextUtils.isEmpty(params)) {
            int start = 0;
            while (true) {
                int end = params.indexOf('&', start);
                if (end == -1) {
                    end = params.length();
                }
                // For a=1&b&c= the first pass has end=3 and separator=1, giving a→1. The next pass
                // has end=5, and the next = lies beyond it, so separator=end and b maps to "". The
                // last pass maps c to the empty text after =. A repeated name keeps its first
                // position but takes the last value.
                int separator = params.indexOf('=', start);
                if (separator > end || separator == -1) {
                    separator = end;
                }
                String name = params.substring(start, separator);
                // Pairs with an empty name, as in &x=1 or =5, are dropped.
                if (!TextUtils.isEmpty(name)) {
                    paramsMap.put(Uri.decode(name), Uri.decode(separator == end ? "" : params.substring(separator + 1, end)));
                }
                start = end + 1;
                // A trailing & ends the loop without adding an empty pair; for a=1& start becomes
                // 4, which equals the length.
                if (start >= params.length()) {
                    break;
                }
            }
        }
        Intent intent = new Intent(context, linkRoute.getClazz());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        //noinspection ConstantConditions
        for (String key : paramsMap.keySet()) {
            // Every value goes in as a String extra, so target screens must read strings even for
            // numeric parameters.
            intent.putExtra(key, paramsMap.get(key));
        }
        context.startActivity(intent);
    }

    public static void routeUrl(Context context, String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("zmotion://")) {
            return;
        } else {
            if (!TextUtils.isEmpty(url)) {
                String realUrl = Uri.parse(url).getQueryParameter("url");
                // Only a non-http url value is rewritten; http and https values pass through
                // untouched.
                if (!TextUtils.isEmpty(realUrl) && !realUrl.startsWith("http")) {
                    // The rewrite applies only when url= occurs exactly once. split[1] keeps the
                    // original encoded relative path, and an encoded slash is inserted when that
                    // path lacks a leading one.
                    String[] split = url.split("url=");
                    String slash = "";
                    if (split.length == 2) {
                        if (!realUrl.startsWith("/")) {
                            slash = Uri.encode("/");
                        }
                        url = split[0] + "url=" + Uri.encode(app.network.ServerSettings.resolve("https://site.example")) + slash + split[1];
                        Log.i("h", "finalUrl:" + url);
                    }
                }
            }
        }

        // Non-zmotion input has already returned, so only zmotion links reach route, rewritten or
        // not.
        route(context, Uri.parse(url));
    }

    public static void openWebPage(Context context, String url) {
        // A null context or empty url is ignored instead of failing.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);

        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
