/*
 * Handles the debounced click that closes the figure selection dialog. It gives a short vibration,
 * dismisses the dialog, and then reports the banner's current page index to the dialog's
 * indexHolder callback when one is set.
 */
package app.ui.figure;

import android.view.View;

import app.ui.base.ResultCallback;
import app.util.AppUtils;
import app.widget.DebouncedClickListener;

import com.soltevik.bkgc.ui.selectfigure.SelectFigureDialog;

public class DismissClickListener extends DebouncedClickListener {
    public final SelectFigureDialog dialog;

    public DismissClickListener(SelectFigureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View view) {
        AppUtils.vibrate(this.dialog.getContext(), 40L);
        this.dialog.dismiss();
        ResultCallback<Integer> resultCallback = this.dialog.indexHolder;
        if (resultCallback != null) {
            resultCallback.accept(Integer.valueOf(this.dialog.banner.getCurrentItem()));
        }
    }
}
