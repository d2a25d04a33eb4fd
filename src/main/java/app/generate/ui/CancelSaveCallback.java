/*
 * Reacts to a response for a CancelDialogClickListener's activity. Data closes the screen and
 * shows a toast. An error shows its message, may restart polling, and then goes to openPurchase.
 */
package app.generate.ui;

import com.knkelly.suno.R;

import app.util2.ToastUtils;
import network.BaseResponseObserver;

public class CancelSaveCallback extends BaseResponseObserver {
    public CancelSaveCallback(CancelDialogClickListener cancelDialogClickListener) {
        this.owner = cancelDialogClickListener;
    }

    public final CancelDialogClickListener owner;

    @Override
    public void handleData(Object response) {
        owner.activity.finish();
        ToastUtils.show(owner.activity.getSafeContext(), owner.activity.getString(R.string.canncel_save_cache));
    }

    @Override
    public void handleError(String errorMsg, int code) {
        ToastUtils.show(owner.activity, errorMsg);
        if (code == 8998) {
            // For code 8998, every pending callback and message on the activity's handler is
            // dropped before startPolling runs again.
            owner.activity.handler.removeCallbacksAndMessages(null);
            owner.activity.startPolling();
        }
        // Runs for every error code, 8998 included, with an empty second argument.
        owner.activity.openPurchase(code, "");
    }

}
