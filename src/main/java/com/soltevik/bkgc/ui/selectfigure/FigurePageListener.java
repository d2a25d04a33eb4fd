/*
 * Handles page changes in SelectFigureDialog's banner: each selection vibrates for 20 ms, and when
 * the selected page is one of the last two, it asks SelectFigureActivity, reached through the
 * dialog's load-more listener, for the next page. The dialog's loadedAll flag blocks further
 * requests once the activity reports no more data.
 */
package com.soltevik.bkgc.ui.selectfigure;

import app.ui.figure.SelectFigureCallbacks;
import app.util.AppUtils;

import com.youth.banner.listener.OnPageChangeListener;

public class FigurePageListener implements OnPageChangeListener {

  public final SelectFigureDialog dialog;

  public FigurePageListener(SelectFigureDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  @Override
  public void onPageSelected(int position) {
    AppUtils.vibrate(this.dialog.getContext(), 20L);
    // With a real count of 10, positions 8 and 9 pass this check.
    if (position > this.dialog.banner.getRealCount() - 3) {
      if (!this.dialog.loadedAll) {
        SelectFigureDialog.OnLoadMoreListener listener = this.dialog.loadMoreListener;
        if (listener != null) {
          // The listener must be a SelectFigureCallbacks; any other implementation throws
          // ClassCastException here.
          SelectFigureActivity activity = ((SelectFigureCallbacks) listener).activity;
          // Stays set once everything has been loaded, so paging stops
          boolean noMoreData = true;
          if (!activity.noMoreData) {
            // While a load is in flight the page is not advanced again, so repeated swipes cannot
            // skip a page; loadedAll still stays false.
            if (!activity.loading) {
              activity.page = activity.page + 1;
              activity.loadFigures(false);
            }
            noMoreData = false;
          }
          this.dialog.loadedAll = noMoreData;
        }
      }
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {}
}
