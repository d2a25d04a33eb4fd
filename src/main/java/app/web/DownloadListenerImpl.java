/*
 * Sends each download a page asks for to another app as a view intent instead of downloading it
 * in-app.
 */
package app.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.DownloadListener;

import com.soltevik.bkgc.ui.web.WebFragment;

/**
 * Downloads a page starts are handed to the system, which opens the url in the app that handles
 * it (usually the browser's download manager).
 */
public class DownloadListenerImpl implements DownloadListener {
    public final WebFragment fragment;

    public DownloadListenerImpl(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // A detached fragment has no context, and then the download is dropped.
        Context context = fragment.getContext();
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // The intent carries just the url, so the handler is chosen by its scheme and address.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Nothing happens when no installed app can take the url.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
