/*
 * Keeps a single shared loading dialog with a text line and a spinning icon. showLoading replaces
 * any dialog held in the static instance with a new one, and dismissCurrent closes and clears it.
 * show starts a 2000 ms rotation on the icon and dismiss clears that animation before closing.
 */
package ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.utils.CommonUtils;

import com.knkelly.suno.R;

public class LoadingDialog extends BaseDialog {
    /**
     * Static, so it keeps the last dialog and its Context until dismissCurrent runs or the next
     * showLoading replaces it.
     */
    public static LoadingDialog instance = null;
    public ImageView loadingIcon;
    public TextView textView;

    public LoadingDialog(Context context) {
        super(context);
        textView = findViewById(R.id.tv_text);
        loadingIcon = findViewById(R.id.iv_loading);
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismiss();
        }
        instance = null;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_loading_default;
    }

    public static void showLoading(Context context, String text) {
        if (instance != null) {
            // The old dialog is dismissed only if it is showing, but the reference is dropped
            // either way.
            if (instance.isShowing()) {
                instance.dismiss();
            }
            instance = null;
        }

        instance = new LoadingDialog(context);

        // Null or empty text falls back to the loading string resource, so the text line is always
        // visible with some label.
        if (TextUtils.isEmpty(text)) {
            text = context.getString(R.string.loading);
        }

        instance.textView.setVisibility(View.VISIBLE);
        instance.textView.setText(text);
        instance.show();
    }

    @Override
    public void dismiss() {
        this.loadingIcon.clearAnimation();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
        this.loadingIcon.startAnimation(CommonUtils.createRotateAnimation(2000));
    }
}
