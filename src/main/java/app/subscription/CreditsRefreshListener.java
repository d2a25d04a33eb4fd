/*
 * Pages the credits list for the refresh layout through the activity's shared page field.
 * Load-more adds one and reloads, so page 3 becomes 4, while refresh resets it to 1 before
 * loadData reads it.
 */
package app.subscription;

import com.soltevik.bkgc.ui.wallet.CreditsActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public final class CreditsRefreshListener implements OnRefreshLoadMoreListener {
  public final CreditsActivity activity;

  public CreditsRefreshListener(CreditsActivity creditsActivity) {
    this.activity = creditsActivity;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
      this.activity.page++;
      this.activity.loadData();
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
      this.activity.page = 1;
      this.activity.loadData();
  }
}
