/*
 * Shows one web page in a WebView built in code, with an optional title bar and progress bar.
 * newInstance packs url, showTitle and hideProgress into the arguments, and initView reads them
 * back and looks up the layout's views. initView then builds the CxWebView with two JavaScript
 * bridges, a chrome client, a page client and a download listener, and inserts it into the
 * container; loadData then loads the url. The chrome client doubles as fileChooserCallback, so
 * files picked and returned through onActivityResult reach it. Pause and resume are passed to the
 * page as JavaScript handler calls, and onDestroy tears the WebView down.
 */
package com.soltevik.bkgc.ui.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import annotation.PageAnnotation;

import com.soltevik.bkgc.base.LazyLoadFragment;
import com.soltevik.bkgc.widget.CxWebView;
import com.knkelly.suno.R;

import app.util2.ViewStyleUtils;

import java.util.ArrayList;

import app.web.DownloadListenerImpl;
import app.web.AccountJsBridge;
import app.web.ViewJsBridge;
import app.web.NavClickListener;
import app.web.ProgressChromeClient;
import app.web.WebViewChromeClient;
import app.web.WebViewClientImpl;

@PageAnnotation
public class WebFragment extends LazyLoadFragment {

    public String url;

    public boolean showTitle;
    public boolean hideProgress;

    public View titleLayout;
    public ViewGroup videoContainer;
    public TextView titleTextView;
    public ProgressBar progressBar;

    public ViewGroup webContainer;
    public CxWebView webView;

    public ImageView backIconView;
    public View closeIconView;

    /**
     * Holds the same ProgressChromeClient that is set on the WebView, so chooser results can be
     * handed back to it.
     */
    public WebViewChromeClient fileChooserCallback;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fileChooserCallback == null) return;

        // Only request code 1 is handled; results for other codes are ignored here.
        if (requestCode == 1) {
            ArrayList<Uri> arrayList = null;
            // A cancelled pick or a missing Intent leaves the list null, and null is still passed
            // on so the chooser always gets an answer.
            if (resultCode == Activity.RESULT_OK && data != null) {
                arrayList = new ArrayList<>();
                ClipData clipData = data.getClipData();
                Uri uri = data.getData();
                // A single pick arrives in getData and takes precedence over the ClipData; a
                // multi-pick of three items with no single Uri yields a list of three.
                if (uri != null) {
                    arrayList.add(uri);
                } else if (clipData != null) {
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        arrayList.add(clipData.getItemAt(i).getUri());
                    }
                }
            }
            fileChooserCallback.onFileChooserResult(arrayList);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent first, then scripts are disabled and loading is
        // stopped, so destroy runs on a view that is neither attached nor running a page.
        final ViewParent parent = webView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(false);
        webView.stopLoading();
        webView.destroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getBoolean returns false for missing keys, so a fragment built without
            // newInstance shows no title and does show progress.
            url = arguments.getString("url");
            showTitle = arguments.getBoolean("showTitle");
            hideProgress = arguments.getBoolean("hideProgress");
        }

        final View view = getView();
        if (view != null) {
            titleLayout = view.findViewById(R.id.layout_title);
            videoContainer = view.findViewById(R.id.video_container);
            titleTextView = view.findViewById(R.id.tv_title);
            progressBar = view.findViewById(R.id.progress_bar);

            webContainer = view.findViewById(R.id.container);

            backIconView = view.findViewById(R.id.iv_back);
            closeIconView = view.findViewById(R.id.iv_close);

            // These four views are stored in fields declared further down the class.
            barTextView = view.findViewById(R.id.tv_bar);
            moreTextView = view.findViewById(R.id.tv_more);

            moreIconView = view.findViewById(R.id.iv_more);
            centerIconView = view.findViewById(R.id.iv_center);
        }

        if (showTitle && titleLayout != null) titleLayout.setVisibility(View.VISIBLE);
        else if (titleLayout != null) titleLayout.setVisibility(View.GONE);

        // progressBar is used without a null check, so the layout must contain progress_bar.
        progressBar.setVisibility(hideProgress ? View.GONE : View.VISIBLE);

        final Uri uri = Uri.parse(url);
        // Unlike the activity's parseBoolean, getBooleanQueryParameter treats any value other than
        // "false" or "0" as true, so hideNavBar=1 does hide the bar.
        final boolean hideNavBar = uri.getBooleanQueryParameter("hideNavBar", false);
        if (hideNavBar) {
            ViewStyleUtils.setFullScreen(getActivity(), true, true);
            // Hiding the nav bar overrides showTitle and hides the title layout as well.
            titleLayout.setVisibility(View.GONE);
        }

        webView = new CxWebView(requireContext());
        // Pages reach these two bridge objects under the names "account" and "view".
        webView.addJavascriptObject(new AccountJsBridge(requireContext()), "account");
        webView.addJavascriptObject(new ViewJsBridge(this), "view");
        //移除系统内置的 JS 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        webView.setBackgroundColor(requireContext().getResources().getColor(R.color.cx_00));

        final ProgressChromeClient chromeClient = new ProgressChromeClient(this, getActivity(), this, webView, videoContainer, titleLayout);
        fileChooserCallback = chromeClient;
        webView.setWebChromeClient(chromeClient);

        webView.setWebViewClient(new WebViewClientImpl());

        webView.setDownloadListener(new DownloadListenerImpl(this));

        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Index 0 places the WebView beneath any other children already in the container.
        webContainer.addView(webView, 0, layoutParams);

        // Both icons use NavClickListener and are told apart by the 0 and 1 argument.
        backIconView.setOnClickListener(new NavClickListener(this, 0));
        closeIconView.setOnClickListener(new NavClickListener(this, 1));
    }

    public TextView barTextView;
    public ImageView centerIconView;
    public TextView moreTextView;
    public ImageView moreIconView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_web;
    }

    public static WebFragment newInstance(String url, boolean showTitle, boolean hideProgress) {
        final Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("showTitle", showTitle);
        args.putBoolean("hideProgress", hideProgress);

        final WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {
        // webView is created in initView, so this must only run after initView.
        webView.loadUrl(url);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // Visibility changes reach the page through the onHide handler here and through onShow
            // and onAppPageShow on resume; the null check covers calls made before initView has
            // built the WebView.
            webView.callHandler("onHide", new Object[0]);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.callHandler("onShow", new Object[0]);
            webView.callHandler("onAppPageShow", new Object[0]);
        }
    }



}
