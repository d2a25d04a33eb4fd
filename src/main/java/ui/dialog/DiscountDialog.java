/*
 * Shows a non-cancelable discount popup that vibrates on creation and binds an image plus price
 * and symbol text views from dialog_pay_discount. Only the image gets a click listener, a
 * ClickRouter for this dialog; the callback field is not read anywhere in this class.
 */
package ui.dialog;

import android.content.Context;
import android.widget.ImageView;

import app.ui.base.BaseDialog;
import app.ui.base.ClickRouter;
import app.ui.base.ResultCallback;
import app.util.AppUtils;

import com.soltevik.bkgc.widget.ZmotionTextView;
import com.knkelly.suno.R;

public final class DiscountDialog extends BaseDialog {
    public static final int DEFAULT_MODE;
    public ResultCallback<Boolean> callback;
    public ImageView discountImage;
    public ZmotionTextView priceView;
    public ZmotionTextView symbolView;

    static {
        DEFAULT_MODE = 0;
    }

    public DiscountDialog(Context context) {
        super(context);
        // Both calls are needed: the first ignores taps outside, the second the back button, so
        // the dialog closes only through code or its listeners.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        AppUtils.vibrate(getContext(), 40L);

        discountImage = findViewById(R.id.iv_discount);
        priceView = findViewById(R.id.tv_discount);
        symbolView = findViewById(R.id.tv_discount_symbol);

        // The null check lets a layout without iv_discount still build the dialog.
        if (this.discountImage != null) {
            this.discountImage.setOnClickListener(new ClickRouter(this));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_pay_discount;
    }
}
