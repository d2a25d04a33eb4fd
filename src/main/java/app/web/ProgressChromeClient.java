/*
 * WebViewChromeClient subclass that lets the base class handle each event first, then mirrors load
 * progress into the fragment's progress bar and copies each page title into its title view.
 */
package app.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.ui.base.BaseActivity;
import com.soltevik.bkgc.ui.web.WebFragment;

public class ProgressChromeClient extends WebViewChromeClient {
    public final WebFragment fragment;

    public ProgressChromeClient(WebFragment fragment, FragmentActivity activity, WebFragment hostFragment, WebView webView, ViewGroup viewGroup, View view) {
        // Passing a FragmentActivity that is not a BaseActivity throws ClassCastException here.
        super((BaseActivity) activity, hostFragment, webView, viewGroup, view);
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        if (fragment.hideProgress) {
            return;
        }
        // For example, 45 shows the bar at 45 and 100 hides it. When hideProgress is set, this
        // step is skipped, but the base call above still runs.
        if (newProgress >= 100) {
            fragment.progressBar.setVisibility(View.GONE);
        } else {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.progressBar.setProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // This replaces any text set earlier, such as TitleBarUpdater's centerText, every time the
        // page reports a title.
        fragment.titleTextView.setText(title);
    }
}
