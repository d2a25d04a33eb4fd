/*
 * When run, applies a JSON style description to a WebFragment's title bar. It shows the bar and
 * sizes a spacer to the status bar under a translucent status bar. It then sets the back icon,
 * background, centre title, right-hand button and status bar visibility, and each option falls
 * back to a default when it is missing or cannot be parsed. It only touches views, so run must
 * execute on the thread that owns them.
 */
package app.web;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.soltevik.bkgc.ui.web.WebFragment;

import common.StatusBarUtils;
import media.gallery.ImageUtils;
import app.util.AppUtils;

import org.json.JSONObject;

public class TitleBarUpdater implements Runnable {
    public final WebFragment fragment;

    public final JSONObject options;
    public final FragmentActivity activity;

    @Override
    public void run() {
        // optString gives an empty string for an absent key, so each isEmpty check below treats
        // missing and empty values alike.
        String backPic = options.optString("backPic");
        String background = options.optString("background");
        String centerPic = options.optString("centerPic");
        String centerText = options.optString("centerText");
        String rightPic = options.optString("rightPic");
        String rightText = options.optString("rightText");
        final String rightTextColor = options.optString("rightTextColor");
        // A true state hides the status bar at the end of run. A missing key means false, so the
        // bar stays visible.
        boolean state = options.optBoolean("state", false);

        fragment.titleLayout.setVisibility(View.VISIBLE);
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        fragment.barTextView.setVisibility(View.VISIBLE);
        // The spacer's params are cast to LinearLayout.LayoutParams, so its parent must be a
        // LinearLayout. Its height becomes the status bar height, which keeps the bar content
        // below the translucent status bar.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fragment.barTextView.getLayoutParams();
        params.height = AppUtils.getStatusBarHeight(activity);
        fragment.barTextView.setLayoutParams(params);

        // 返回图标
        if (!TextUtils.isEmpty(backPic)) {
            ImageUtils.loadImageWithFallback(fragment.backIconView, backPic, 0, 0);
        }

        // 背景
        boolean backgroundSet = false;
        if (!TextUtils.isEmpty(background)) {
            try {
                // One entry, such as "#FF0000", colours both views. Two entries, such as
                // "#FF0000,#0000FF", give a left-to-right gradient. A trailing comma, as in
                // "#FF0000,", still splits to one entry. Three or more entries whiten only the
                // spacer and leave the title layout's background as it was.
                String[] colors = background.split(",");
                if (colors.length == 1) {
                    // 单颜色
                    int color = Color.parseColor(colors[0]);
                    fragment.barTextView.setBackgroundColor(color);
                    fragment.titleLayout.setBackgroundColor(color);
                    backgroundSet = true;
                } else if (colors.length == 2) {
                    // 渐变颜色
                    int startColor = Color.parseColor(colors[0]);
                    int endColor = Color.parseColor(colors[1]);
                    int[] colorArray = new int[]{startColor, endColor};
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                            colorArray);

                    fragment.barTextView.setBackground(drawable);
                    fragment.titleLayout.setBackground(drawable);
                    backgroundSet = true;
                } else {
                    fragment.barTextView.setBackgroundColor(Color.WHITE);
                    backgroundSet = true;
                }
            } catch (Throwable e) {
                // 解析失败时使用白色背景
            }
        }
        // This flag is still false when background is empty or a colour failed to parse. Both
        // colours are parsed before any view changes, so a failure leaves nothing half applied
        // before this white default.
        if (!backgroundSet) {
            // 其他情况都设置为白色背景
            fragment.barTextView.setBackgroundColor(Color.WHITE);
            fragment.titleLayout.setBackgroundColor(Color.WHITE);
        }

        // 标题
        if (!TextUtils.isEmpty(centerPic)) {
            ImageUtils.loadImageWithFallback(fragment.centerIconView, centerPic, 0, 0);
            fragment.centerIconView.setVisibility(View.VISIBLE);
            fragment.titleTextView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(centerText)) {
            fragment.centerIconView.setVisibility(View.GONE);
            fragment.titleTextView.setVisibility(View.VISIBLE);
            fragment.titleTextView.setText(centerText);
        } else {
            fragment.centerIconView.setVisibility(View.GONE);
            fragment.titleTextView.setVisibility(View.VISIBLE);
            fragment.titleTextView.setText(fragment.webView.getTitle());
        }

        // 文字图标
        if (!TextUtils.isEmpty(rightPic)) {
            fragment.moreIconView.setVisibility(View.VISIBLE);
            fragment.moreTextView.setVisibility(View.GONE);
            ImageUtils.loadImageWithFallback(fragment.moreIconView, rightPic, 0, 0);
        } else if (!TextUtils.isEmpty(rightText)) {
            fragment.moreTextView.setVisibility(View.VISIBLE);
            fragment.moreIconView.setVisibility(View.GONE);
            fragment.moreTextView.setText(rightText);
        } else {
            fragment.moreIconView.setVisibility(View.GONE);
            fragment.moreTextView.setVisibility(View.GONE);
        }

        // Listeners are attached again on every run, replacing earlier ones, and both make the
        // same navRightClick call.
        fragment.moreIconView.setOnClickListener(new NavBarClickListener(this, 0));
        fragment.moreTextView.setOnClickListener(new NavBarClickListener(this, 1));

        // 右边字体颜色
        if (!TextUtils.isEmpty(rightTextColor)) {
            try {
                // A colour set here stays on the text view in later runs that omit rightTextColor.
                // An unparsable value leaves the current colour in place.
                fragment.moreTextView.setTextColor(Color.parseColor(rightTextColor));
            } catch (IllegalArgumentException e) {
                // 解析失败时保留原来的颜色
            }
        }

        StatusBarUtils.setStatusBarVisible(activity, !state);
    }

    public TitleBarUpdater(WebFragment webFragment, JSONObject options, FragmentActivity activity) {
        this.fragment = webFragment;
        this.options = options;
        this.activity = activity;
    }
}
