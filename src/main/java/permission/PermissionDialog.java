/*
 * Two-button dialog asking for storage permission, built on BaseDialog with the dialog_primary
 * layout. The constructor fills the title and body and wires the settings button as kind 0 (true)
 * and the decline button as kind 1 (false). The callback is read only on click, so it may be
 * assigned after construction.
 */
package permission;

import android.content.Context;
import android.widget.TextView;

import app.ui.base.BaseDialog;
import app.ui.base.ResultCallback;
import com.knkelly.suno.R;

public class PermissionDialog extends BaseDialog {
    public ResultCallback<Boolean> callback;

    public PermissionDialog(Context context) {
        super(context);
        ((TextView) findViewById(R.id.tv_title)).setText(this.getContext().getString(R.string.cx_title_request_permission));
        ((TextView) findViewById(R.id.tv_text)).setText(this.getContext().getString(R.string.cx_content_request_storage_permission));
        TextView tvYes = (TextView) findViewById(R.id.tv_agree);
        tvYes.setText(this.getContext().getString(R.string.cx_to_setting));
        tvYes.setOnClickListener(new DialogButtonListener(this, 0));
        TextView tvNo = (TextView) findViewById(R.id.tv_no_agree);
        tvNo.setText(this.getContext().getString(R.string.cx_not_agree));
        tvNo.setOnClickListener(new DialogButtonListener(this, 1));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_primary;
    }
}
