/*
 * Dialog base that puts a subclass layout inside a shared full-window frame, where a tap on the
 * background dismisses unless setCanceledOnTouchOutside(false) was called. The constructor loads
 * getLayoutRes and stretches the window to full size.
 */
package app.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.knkelly.suno.R;

public abstract class BaseDialog extends Dialog {

    public static final int ZERO = 0;

    /**
     * Read by ClickRouter on background taps and kept in step by setCanceledOnTouchOutside.
     */
    public boolean cancelableOutside = true;

    public BaseDialog(Context context) {
        super(context, R.style.baseDialog);
        // getLayoutRes runs from this constructor, before subclass field initialisers, so it must
        // return a constant and not read subclass state.
        setContentView(getLayoutRes());

        Window window = getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams params = window.getAttributes();
        if (params != null) {
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        this.cancelableOutside = cancel;
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(getContext()).inflate(layoutResID, (ViewGroup) getWindow().getDecorView(), false));
    }

    // Wraps the content in the shared dialog frame; a tap on the background dismisses when allowed.
    @Override
    public void setContentView(View view) {
        super.setContentView(R.layout.dialog_base);
        findViewById(R.id.view_root_bg).setOnClickListener(new ClickRouter(this));

        FrameLayout contentRoot = findViewById(R.id.fl_content_root);
        contentRoot.addView(view);
        // With its own listener the content consumes taps on it, so they do not fall through to
        // the background's dismiss handler.
        view.setOnClickListener(PlaceholderClickListener.ZERO);
    }

    public abstract int getLayoutRes();

    @Override
    public void show() {
        super.show();
    }
}
