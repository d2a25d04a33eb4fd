/*
 * Exposes JavaScript-callable methods that let a page inside WebFragment steer its host: title bar
 * looks, back and close, opening links, apps and photos, saving images and checking installed
 * apps. WebView calls these methods on its own background thread, so anything that touches views
 * goes through runOnUiThread, which posts to the fragment's activity. Most methods act only on a
 * JSONObject message and read fields with optString, so a missing field gives an empty value
 * instead of an error.
 */
package app.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.soltevik.bkgc.entity.PicturePreviewBean;
import com.soltevik.bkgc.entity.PicturePreviewWrapperBean;
import com.soltevik.bkgc.ui.web.WebFragment;

import app.util2.AppInfo;
import app.ui.base.BaseActivity;
import app.core.DeepLinkRouter;
import com.google.gson.Gson;
import media.gallery.ImageUtils;
import permission.ConfirmCallback;
import permission.PermissionHelper;
import preview.PicturePreviewActivity;
import app.util.AppUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class ViewJsBridge {
    public final WebFragment webFragment;

    public ViewJsBridge(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    /**
     * Falls back to the application context only when there is no fragment; an attached fragment's
     * null context is returned as is.
     */
    public final Context getContext() {
        if (webFragment != null) {
            return webFragment.getContext();
        }
        return AppInfo.currentApplication();
    }

    private void runOnUiThread(Runnable runnable) {
        // With no fragment or no activity the runnable is dropped silently, so UI calls from a
        // closed page do nothing.
        if (webFragment != null) {
            Activity activity = webFragment.getActivity();
            if (activity != null) {
                activity.runOnUiThread(runnable);
            }
        }
    }

    @JavascriptInterface
    public boolean appIsInstall(Object message) {
        // Takes {"appName": package} and answers whether that package is installed and enabled;
        // any other message gives false.
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            String appName = options.optString("appName");
            if (TextUtils.isEmpty(appName)) {
                return false;
            }
            return AppInfo.isAppEnabled(getContext(), appName);
        }
        return false;
    }

    @JavascriptInterface
    public void createNavRightItem(Object message) {
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            // optString turns a missing text into empty, which the UI step then skips.
            final String text = options.optString("text");
            if (webFragment != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!TextUtils.isEmpty(text)) {
                            // The right-hand text is shown if it was hidden, given the new text,
                            // and wired to NavClickListener with 2 each time the page calls.
                            if (webFragment.moreTextView.getVisibility() == View.GONE) {
                                webFragment.moreTextView.setVisibility(View.VISIBLE);
                            }
                            webFragment.moreTextView.setText(text);
                            webFragment.moreTextView.setOnClickListener(new NavClickListener(webFragment, 2));
                        }
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public void downloadImage(Object message) {
        if (webFragment == null) {
            return;
        }
        // Expects {"image": base64}, plain or as a data URL.
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            String image = options.optString("image");
            if (TextUtils.isEmpty(image)) {
                return;
            }

            Bitmap bitmap;
            try {
                String[] base64 = image.split(",");
                String base64Str = image;
                // A data URL keeps only the part after the first comma, e.g.
                // "data:image/png;base64,<payload>" gives "<payload>".
                if (base64.length > 1) {
                    base64Str = base64[1];
                }
                byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Throwable e) {
                // Bad base64 ends the call before any permission prompt.
                return;
            }

            // The image is saved only after storage access is granted; the cast needs the host
            // activity to be a BaseActivity.
            PermissionHelper.requestStorageAccess((BaseActivity) webFragment.getActivity(), new ConfirmCallback() {
                @Override
                public void onConfirm() {
                    ImageUtils.saveBitmap(webFragment.getContext(), bitmap, true);
                }
            });
        }
    }

    @JavascriptInterface
    public void finish(Object message) {
        // finish and goIndexHandle both close the host activity on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webFragment != null && webFragment.getActivity() != null) {
                    webFragment.getActivity().finish();
                }

            }
        });
    }

    @JavascriptInterface
    public int getStatusBarHeight(Object message) {
        Context context = getContext();
        if (context == null) {
            return 0;
        }
        int height = AppUtils.getStatusBarHeight(context);
        float density = getContext().getResources().getDisplayMetrics().density;
        // Pixels to dp, rounded: 63 px at density 2.625 is 24.0, plus 0.5 truncates to 24; 80 px
        // at 3.0 is 26.67, plus 0.5 truncates to 27.
        return (int) (height / density + 0.5f);
    }

    @JavascriptInterface
    public void goBack(Object message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webFragment == null) {
                    return;
                }
                WebView webView = webFragment.webView;
                // A missing WebView counts as having no history, so the activity closes.
                boolean canGoBack = webView != null ? webView.canGoBack() : false;
                // Steps back through the WebView's own history first; with no history left the
                // whole activity closes.
                if (canGoBack) {
                    WebView currentWebView = webFragment.webView;
                    if (currentWebView != null) {
                        currentWebView.goBack();
                    }
                } else {
                    if (webFragment.getActivity() != null) {
                        webFragment.getActivity().finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void goIndexHandle(Object message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webFragment != null && webFragment.getActivity() != null) {
                    webFragment.getActivity().finish();
                }
            }
        });
    }

    /**
     * Opens {"url": ...} through DeepLinkRouter.openWebPage on the UI thread; a null or non-JSON
     * message is ignored.
     */
    @JavascriptInterface
    public void goOutLink(Object message) {
        if (message == null) {
            return;
        }
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            String url = options.optString("url");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DeepLinkRouter.openWebPage(getContext(), url);
                }
            });
        }
    }

    @JavascriptInterface
    public boolean isAppInstalled(Object message) {
        // Same check as appIsInstall, but the message is the package name itself rather than an
        // object.
        if (message instanceof String) {
            String appName = (String) message;
            return AppInfo.isAppEnabled(getContext(), appName);
        }
        return false;
    }

    @JavascriptInterface
    public boolean isWxInstalled(Object message) {
        return AppInfo.isAppEnabled(getContext(), "com");
    }

    @JavascriptInterface
    public void openMallApp(Object message) {
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            // Expects {"mobileUrl", "schemaUrl"}; either may be missing.
            String mobileUrl = options.optString("mobileUrl");
            String schemaUrl = options.optString("schemaUrl");
            if (webFragment == null) {
                return;
            }
            final Context context = getContext();
            if (!TextUtils.isEmpty(schemaUrl)) {
                // 先唤醒，如果唤醒 APP 失败，则加载对应网页
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schemaUrl));
                // The scheme url is started only when some installed app resolves it; the new-task
                // flag lets the start work from a non-activity context.
                if (context != null && intent.resolveActivity(context.getPackageManager()) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Runs later on the UI thread; if the fragment has lost its activity
                            // by then, nothing starts even though the check passed.
                            context.startActivity(intent);
                        }
                    });
                    return;
                } else {
                    // Without a resolving app, or without a context, mobileUrl opens instead.
                    DeepLinkRouter.openWebPage(getContext(), mobileUrl);
                    return;
                }
            }
            // With no schemaUrl at all, mobileUrl opens directly.
            DeepLinkRouter.openWebPage(getContext(), mobileUrl);
        }
    }

    @JavascriptInterface
    public void setSelfPageBar(Object message) {
        if (webFragment == null) {
            return;
        }
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            final FragmentActivity activity = webFragment.getActivity();
            // The update is skipped when the fragment has no title bar or no activity;
            // TitleBarUpdater reads the options itself.
            if (activity != null && webFragment.titleLayout != null) {
                activity.runOnUiThread(new TitleBarUpdater(webFragment, options, activity));
            }
        }
    }

    @JavascriptInterface
    public void setTitleBackgroundSelf(Object message) {
        if (message instanceof JSONObject) {
            final JSONObject options = (JSONObject) message;
            final String primaryColor = options.optString("primaryColor");
            // Keys are read exactly as the page sends them, including "rightTxtCOlor".
            final String rightTextColor = options.optString("rightTxtCOlor");
            final String leftBackIcon = options.optString("leftBackIcon");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(primaryColor)) {
                        try {
                            // parseColor accepts forms like #RRGGBB and #AARRGGBB; anything else
                            // throws and the title falls back to white.
                            int color = Color.parseColor(primaryColor);
                            webFragment.titleLayout.setBackgroundColor(color);
                            // A coloured title makes the layout draw under a transparent status
                            // bar with dark icons; barTextView, sized to the status bar height,
                            // then fills that strip with the same colour so bar and title read as
                            // one.
                            webFragment.barTextView.setVisibility(View.VISIBLE);
                            app.util2.ViewStyleUtils.setFullScreen(webFragment.getActivity(), true, true);
                            webFragment.barTextView.setBackgroundColor(color);
                            ViewGroup.LayoutParams params = webFragment.barTextView.getLayoutParams();
                            params.height = AppUtils.getStatusBarHeight(webFragment.getContext());
                            webFragment.barTextView.setLayoutParams(params);
                        } catch (Throwable e) {
                            webFragment.titleLayout.setBackgroundColor(Color.WHITE);
                        }
                    }

                    if (!TextUtils.isEmpty(rightTextColor)) {
                        // A right text colour also makes the right text visible; an unparsable
                        // colour falls back to white.
                        if (webFragment.moreTextView.getVisibility() == View.GONE) {
                            webFragment.moreTextView.setVisibility(View.VISIBLE);
                        }
                        try {
                            int color = Color.parseColor(rightTextColor);
                            webFragment.moreTextView.setTextColor(color);
                        } catch (Throwable e) {
                            webFragment.moreTextView.setTextColor(Color.WHITE);
                        }
                    }

                    if (!TextUtils.isEmpty(leftBackIcon)) {
                        // Loaded through ImageUtils.loadImageWithFallback, with 0 for both of its
                        // trailing arguments.
                        ImageUtils.loadImageWithFallback(webFragment.backIconView, leftBackIcon, 0, 0);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void setTitleSelfHandle(Object message) {
        if (message instanceof JSONObject) {
            JSONObject options = (JSONObject) message;
            final String titlePic = options.optString("titlePic");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Replaces the title text with an image loaded from titlePic; the text stays
                    // hidden until something shows it again.
                    webFragment.centerIconView.setVisibility(View.VISIBLE);
                    webFragment.titleTextView.setVisibility(View.GONE);
                    ImageUtils.loadImageWithFallback(webFragment.centerIconView, titlePic, 0, 0);
                }
            });
        }
    }

    @JavascriptInterface
    public void showNavBar(final Object message) {
        // Only a Boolean message counts: true shows the title bar, false removes it from layout.
        if (message instanceof Boolean) {
            if (webFragment == null) {
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    boolean isShow = (boolean) message;
                    if (webFragment.titleLayout != null) {
                        webFragment.titleLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void showPhotos(Object message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson jsonUtils = new Gson();
                // The message is turned into its string and parsed with Gson as a
                // PicturePreviewWrapperBean: an index and a list of image URLs.
                PicturePreviewWrapperBean previewWrapperBean = jsonUtils.fromJson(String.valueOf(message), PicturePreviewWrapperBean.class);
                // A missing or empty list opens nothing.
                if (previewWrapperBean == null
                        || previewWrapperBean.getList() == null
                        || previewWrapperBean.getList().isEmpty()) {
                    return;
                }
                int index = previewWrapperBean.getIndex();
                Context context = getContext();
                if (context == null) {
                    return;
                }
                Intent intent = new Intent(context, PicturePreviewActivity.class);
                ArrayList<PicturePreviewBean> list = new ArrayList<>();
                for (String url : previewWrapperBean.getList()) {
                    // Each URL is wrapped in a PicturePreviewBean so the list can travel as
                    // parcelables, with the index passed beside it under "index".
                    list.add(new PicturePreviewBean(url));
                }
                intent.putExtra("index", index);
                intent.putParcelableArrayListExtra("list", list);
                context.startActivity(intent);
            }
        });
    }

    @JavascriptInterface
    public void startUri(Object message) {
        if (message instanceof String) {
            String uri = (String) message;
            if (!TextUtils.isEmpty(uri)) {
                // Any non-empty string goes to DeepLinkRouter.routeUrl, which decides where it
                // leads; unlike the view methods this does not post to the UI thread.
                DeepLinkRouter.routeUrl(getContext(), uri);
            }
        }
    }

}
