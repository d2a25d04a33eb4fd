/*
 * Rewrites absolute URLs that begin with one of a fixed set of base URLs so that they start with a
 * base URL read from a system property.
 */
package app.network;

/**
 * The setting that points the app's server URLs at another server: when the system property
 * "app.server" holds a base URL (for example http://127.0.0.1:8080, the stand-in server of the
 * tests and the start command), every URL on the app's own hosts is sent there instead, path and
 * query kept. Without it the URLs written in the code are used as they are.
 */
public final class ServerSettings {
    private static final String[] HOSTS = {
            "https://api.app.example", "https://api.example", "https://app.example", "https://site.example",
            "https://help.example"};

    private ServerSettings() {
    }

    public static String resolve(String url) {
        // The property is read on every call, so a value set later applies to the next URL
        // resolved.
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null) return url;
        for (String host : HOSTS) {
            // A base counts only when it is followed by '/', '?' or nothing, so a longer host name
            // that merely begins with it is left alone. For example, base + "/a?b=1" becomes
            // server + "/a?b=1".
            if (url.equals(host) || url.startsWith(host + "/") || url.startsWith(host + "?")) {
                return server + url.substring(host.length());
            }
        }
        return url;
    }
}
