/*
 * Connects a WebView's browser-side requests to the host activity and fragment: file picking,
 * geolocation prompts, fullscreen video, and JavaScript alert and confirm dialogs. A file request
 * spans two calls: onShowFileChooser stores the page's callback and launches a chooser, and
 * onFileChooserResult later answers and clears it. onShowCustomView and onHideCustomView are a
 * pair that swap the WebView for flVideo and back, with setFullscreen changing window flags and
 * orientation at the same time. Each dialog answers its JsResult on every button and on cancel, so
 * the page's script can continue.
 */
package app.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.ui.base.BaseActivity;
import com.soltevik.bkgc.ui.web.WebFragment;
import com.knkelly.suno.R;
import permission.PermissionHelper;
import permission.PermissionResultListener;

import java.util.List;

public class WebViewChromeClient extends WebChromeClient {
    /**
     * The pending answer for the page's latest file request. It is cleared once answered, so a
     * second result for the same request is ignored.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public final BaseActivity activity;
    public final WebFragment fragment;
    public final WebView webView;
    public final ViewGroup flVideo;
    public final View videoFullView;

    public WebViewChromeClient(BaseActivity activity, WebFragment fragment, WebView webView, ViewGroup flVideo, View videoFullView) {
        this.activity = activity;
        this.fragment = fragment;
        this.webView = webView;
        this.flVideo = flVideo;
        this.videoFullView = videoFullView;
    }

    public void onFileChooserResult(List<Uri> uris) {
        if (filePathCallback != null) {
            // A null list tells the WebView the pick was abandoned; otherwise, for example, two
            // picked images become a two-element array.
            if (uris == null) {
                filePathCallback.onReceiveValue(null);
            } else {
                filePathCallback.onReceiveValue(uris.toArray(new Uri[0]));
            }
            filePathCallback = null;
        }
    }

    public void setFullscreen(boolean fullscreen) {
        // With no activity there is no window to change, so both directions do nothing.
        if (activity == null) {
            return;
        }
        if (fullscreen) {
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Sensor orientation lets the video turn to landscape, and leaving fullscreen locks
            // the screen back to portrait.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            activity.getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        super.onGeolocationPermissionsShowPrompt(origin, callback);

        // Location is granted to the origin only when the coarse and fine location permissions are
        // both granted. The two true values grant access and ask the WebView to retain it. On
        // denial the callback is never invoked.
        PermissionHelper.requestPermissions(
                activity,
                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION
                        , Manifest.permission.ACCESS_FINE_LOCATION},
                new PermissionResultListener() {
                    @Override
                    public void onResult(boolean ok) {
                        if (ok && callback != null) callback.invoke(origin, true, true);
                    }
                });
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Undoes onShowCustomView in reverse: the page and videoFullView come back, and flVideo is
        // hidden and emptied so the next custom view is not added beside an old one.
        setFullscreen(false);
        webView.setVisibility(View.VISIBLE);
        if (videoFullView != null) {
            videoFullView.setVisibility(View.VISIBLE);
        }
        if (flVideo != null) {
            flVideo.setVisibility(View.GONE);
            flVideo.removeAllViews();
        }
    }

    /** Back or a tap outside answers the page too, so its script goes on. */
    private static DialogInterface.OnCancelListener cancelling(final JsResult jsResult) {
        return new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (jsResult != null) {
                    jsResult.cancel();
                }
            }
        };
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
        // Returning false hands the alert back to the WebView's default handling. Returning true
        // below commits this code to answering jsResult, which the button or a cancel then does.
        if (activity == null) {
            return false;
        }
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.web_alert)).setMessage(message).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (jsResult != null) {
                    jsResult.confirm();
                }
            }
        }).setOnCancelListener(cancelling(jsResult)).show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
        if (activity == null) {
            return false;
        }
        // Positive confirms and negative cancels, so the page's confirm() receives true or false.
        new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.web_alert)).setMessage(message).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (jsResult != null) {
                    jsResult.confirm();
                }
            }
        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (jsResult != null) {
                    jsResult.cancel();
                }
            }

        }).setOnCancelListener(cancelling(jsResult)).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Fullscreen goes on, the page and videoFullView are hidden, and the player view the
        // WebView supplies is placed in flVideo.
        setFullscreen(true);
        webView.setVisibility(View.GONE);
        if (videoFullView != null) {
            videoFullView.setVisibility(View.GONE);
        }
        if (flVideo != null) {
            flVideo.setVisibility(View.VISIBLE);
            flVideo.addView(view);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Kept for onFileChooserResult; a later request replaces it.
        filePathCallback = valueCallback;
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);

        final Intent chooser = Intent.createChooser(intent, "");
        if (fragment != null) {
            // The result returns to the fragment under request code 1. With no fragment, nothing
            // is launched.
            fragment.startActivityForResult(chooser, 1);
        }
        return true;
    }
}
