/*
 * Keeps the app's user-agent suffix on every page and decides which URLs the WebView loads itself
 * and which go elsewhere.
 */
package app.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.core.DeepLinkRouter;
import app.util2.UserAgentUtil;

public class WebViewClientImpl extends WebViewClient {

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Rebuilt at every page start as the base agent followed by the app suffix.
        String ua = UserAgentUtil.getUserAgent();
        ua = ua + UserAgentUtil.getAppUserAgentSuffix();
        view.getSettings().setUserAgentString(ua);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (view == null || url == null) {
            return false;
        } else {
            // 更新ua
            String ua = UserAgentUtil.getUserAgent();
            ua = ua + UserAgentUtil.getAppUserAgentSuffix();
            view.getSettings().setUserAgentString(ua);

            // 其他自定义的scheme
            if (!url.toLowerCase().startsWith("http") && !url.startsWith("zmotion://")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                    view.getContext().startActivity(intent);
                }
                return true;
            } else if (url.startsWith("zmotion://")) {
                DeepLinkRouter.routeUrl(view.getContext(), url);
                return true;
            }
        }

        return false;
    }
}
