/*
 * Buzzes briefly on each banner page change in the figure dialog. When the user reaches the last
 * two items, it has the feed fragment behind the dialog's listener load its next page. It then
 * copies that fragment's loadedAll flag back to the dialog, so later page changes stop asking for
 * more.
 */
package com.soltevik.bkgc.ui.selectmusicfigure;

import com.youth.banner.listener.OnPageChangeListener;

import app.figure.FigureClickListener;
import app.util.AppUtils;

public class FigurePageListener implements OnPageChangeListener {

    public final SelectFigureDialog dialog;

    public FigurePageListener(SelectFigureDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        AppUtils.vibrate(dialog.getContext(), 20);
        // 翻到倒数几项时加载下一页
        if (position > dialog.banner.getRealCount() - 3 && !dialog.loadedAll) {
            final SelectFigureDialog.LoadMoreListener listener = dialog.pageListener;
            if (listener != null) {
                // The dialog's pageListener must be a FigureClickListener, or this cast throws
                // ClassCastException.
                final MusicFeedFragment fragment = ((FigureClickListener) listener).fragment;
                if (!fragment.loadedAll) {
                    fragment.loadData(false);
                }
                dialog.loadedAll = fragment.loadedAll;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
