/*
 * Handles a debounced click in the figure dialog. It vibrates for 40 ms, dismisses the dialog,
 * then passes the banner's current position to selectListener when one is set.
 */
package app.figure;

import android.view.View;

import app.ui.base.ResultCallback;
import app.util.AppUtils;
import app.widget.DebouncedClickListener;

import com.soltevik.bkgc.ui.selectmusicfigure.SelectFigureDialog;

public class FigureDialogListener extends DebouncedClickListener {

    public final SelectFigureDialog dialog;

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(dialog.getContext(), 40L);
        dialog.dismiss();
        ResultCallback<Integer> listener = dialog.selectListener;
        // FigureClickListener.accept uses this position as an index into the fragment adapter's
        // items.
        if (listener != null) listener.accept(dialog.banner.getCurrentItem());
    }

    public FigureDialogListener(SelectFigureDialog dialog) {
        this.dialog = dialog;
    }
}
