/*
 * Debounced refresh button for the credits screen: it vibrates, then asks the refresh layout to
 * refresh automatically, which runs the same refresh callback a pull-down would.
 */
package app.subscription;

import android.view.View;

import app.util.AppUtils;
import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;

public final class CreditsRefreshClickHandler extends DebouncedClickListener {
  public final CreditsActivity activity;

  public CreditsRefreshClickHandler(CreditsActivity creditsActivity) {
    this.activity = creditsActivity;
  }

  @Override
  public void onDebouncedClick(View v) {
      AppUtils.vibrate(this.activity, 40L);
    this.activity.getBinding().refreshLayout.autoRefresh();
  }
}
