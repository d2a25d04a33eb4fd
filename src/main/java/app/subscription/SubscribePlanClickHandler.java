/*
 * Handles a plan tap on the subscription-update screen. For a position inside the list it logs a
 * click event, then acts on the bean's isClick flag and position. A non-clickable last entry opens
 * the subscribe dialog. A clickable entry becomes the selection, clears pendingPurchase and is the
 * only one marked selected before the adapter is refreshed. A non-clickable entry elsewhere is
 * ignored.
 */
package app.subscription;

import app.util.AppUtils;
import analytics.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.SubscriptionUpdateActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubscribePlanClickHandler extends Lambda<Unit> implements Function2<SubscriptionBean, Integer, Unit> {
  public final SubscriptionUpdateActivity activity;

  public SubscribePlanClickHandler(SubscriptionUpdateActivity subscriptionUpdateActivity) {
    super(2);
      this.activity = subscriptionUpdateActivity;
  }

  @Override
  public Unit invoke(SubscriptionBean bean, Integer position) {
      AppUtils.vibrate(this.activity, 40L);
      if (!(this.activity.subscriptions == null || this.activity.subscriptions.isEmpty())
              && position < this.activity.subscriptions.size()) {
          EventReporter instance = EventReporter.Holder.INSTANCE;
          SubscriptionBean selectedBean = this.activity.selectedBean;
          // The event logs the selection as it stood before this tap, not the tapped bean; a null
          // selection logs a null id.
          instance.logPlanCategory("subscribe_plan_click", selectedBean != null ? selectedBean.getId() : null, "");
          // With four plans, position 3 is the last. A non-clickable bean there shows the dialog,
          // while a non-clickable bean at position 1 does nothing.
          if (position + 1 == this.activity.subscriptions.size() && !bean.isClick()) {
              this.activity.showSubscribeDialog();
          } else if (bean.isClick()) {
              this.activity.selectedBean = bean;
              this.activity.pendingPurchase = false;
              int index = 0;
              for (Object item : this.activity.subscriptions) {
                  ((SubscriptionBean) item).setSelect(index == position);
                  index++;
              }
              BaseQuickAdapter subscriptionAnimationHolder = this.activity.adapter;
              if (subscriptionAnimationHolder != null) {
                  subscriptionAnimationHolder.setList(this.activity.subscriptions);
              }
              BuyGoodAdapter buyGoodAdapter = this.activity.adapter;
              if (buyGoodAdapter != null) {
                  buyGoodAdapter.notifyDataSetChanged();
              }
          }
      }
      return Unit.INSTANCE;
  }
}
