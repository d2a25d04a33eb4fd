/*
 * Builds user-agent text: the WebView default, and a suffix made of the package name and
 * versionName.
 */
package app.util2;

import android.webkit.WebSettings;

import com.soltevik.bkgc.App;

public class UserAgentUtil {

    /**
     * The system WebView's default user agent (not a view's current one, so the suffix is never
     * added twice).
     */
    public static String getUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(App.context);
        } catch (RuntimeException e) {
            // If WebView cannot give its default, the http.agent system property is used, or empty
            // when that is unset too.
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    /**
     * Appended to the user agent so pages can tell this app and its version, e.g.
     * " com.knkelly.suno/1.0.0".
     */
    public static String getAppUserAgentSuffix() {
        return " " + AppInfo.getChannelName(App.context) + "/" + AppInfo.getVersionLabel(App.context);
    }
}
