/*
 * Shows a single-button notice dialog whose know button is handled by a ClickRouter for this
 * dialog. showMessage posts a type-0 DispatchTask to the title view, which sets the title, hides
 * empty content, and leaves the button label as laid out because the button text is null.
 */
package ui.dialog;

import android.content.Context;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ClickRouter;

import com.knkelly.suno.R;

public class TipDialog extends BaseDialog {
    public static final int DEFAULT_MODE;
    public TextView contentView;
    public TextView knowView;
    public TextView titleView;

    static {
        DEFAULT_MODE = 0;
    }

    public TipDialog(Context context) {
        super(context);
        titleView = (TextView) findViewById(R.id.tv_title);
        contentView = (TextView) findViewById(R.id.tv_content);
        knowView = (TextView) findViewById(R.id.tv_know);
        knowView.setOnClickListener(new ClickRouter(this));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_base_tip;
    }

    public void showMessage(String title, String content) {
        titleView.post(new DispatchTask(this, title, content, null));
    }
}
