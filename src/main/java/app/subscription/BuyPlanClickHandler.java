/*
 * Handles a tap on a plan in the buy screen's list. After a vibration it checks that the
 * activity's subscriptions list is non-empty and the position is below its size. It then records
 * the tapped bean as the selection, clears pendingPurchase, marks only that index as selected,
 * pushes the list back to the adapter and refreshes it. Finally it logs a plan-click event with
 * the selected id and the activity's source.
 */
package app.subscription;

import app.util.AppUtils;
import analytics.EventReporter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.BuyActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class BuyPlanClickHandler extends Lambda<Unit> implements Function2<SubscriptionBean, Integer, Unit> {
  public final BuyActivity activity;

  public BuyPlanClickHandler(BuyActivity buyActivity) {
    super(2);
      this.activity = buyActivity;
  }

  @Override
  public Unit invoke(SubscriptionBean bean, Integer position) {
      AppUtils.vibrate(this.activity, 40L);
      // A null or empty list, or a position at or past its size, leaves only the vibration.
      if (!(this.activity.subscriptions == null || this.activity.subscriptions.isEmpty())
              && position < this.activity.subscriptions.size()) {
          String str = null;
          this.activity.selectedBean = bean;
          this.activity.pendingPurchase = false;
          int index = 0;
          // Selection is set by index, so with three plans and position 1 the flags become false,
          // true, false, clearing any earlier pick.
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
          EventReporter instance = EventReporter.Holder.INSTANCE;
          SubscriptionBean subscriptionBean = this.activity.selectedBean;
          if (subscriptionBean != null) {
              str = subscriptionBean.getId();
          }
          instance.logPlanCategory("purchase_plan_click", str, this.activity.source);
      }
      return Unit.INSTANCE;
  }
}
