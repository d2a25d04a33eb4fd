/*
 * Debounced exit button for the credits screen: it vibrates, sets the shared ActivityTracker
 * source to 6 before finishing the activity, so anything reading the tracker afterwards sees that
 * value.
 */
package app.subscription;

import android.view.View;

import app.util.AppUtils;
import app.widget.DebouncedClickListener;
import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import app.util2.ActivityTracker;

public final class CreditsExitClickHandler extends DebouncedClickListener {
  public final CreditsActivity activity;

  public CreditsExitClickHandler(CreditsActivity creditsActivity) {
    this.activity = creditsActivity;
  }

  @Override
  public void onDebouncedClick(View v) {
      AppUtils.vibrate(this.activity, 40L);
      ActivityTracker.TrackerHolder.INSTANCE.setSource(6);
      this.activity.finish();
  }
}
