/*
 * Handles a tap on a plan card. It marks the tapped position as the only selected plan, records
 * the plan as the activity's selectedBean and logs the click. It then refreshes the list so each
 * card redraws with its new state. A tap arrives as a plan plus its position, and the position
 * decides which entry of the activity's plans gets flagged.
 */
package app.subscription;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.soltevik.bkgc.ui.wallet.SubscriptionActivity;

import java.util.Collection;
import java.util.Iterator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import analytics.EventReporter;
import app.util.AppUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PlanSelectListener extends Lambda implements Function2 {
    public final SubscriptionActivity activity;

    public PlanSelectListener(SubscriptionActivity subscriptionActivity) {
        super(2);
        this.activity = subscriptionActivity;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((SubscriptionBean) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(SubscriptionBean subscriptionBean, int i10) {
        Intrinsics.checkNotNullParameter(subscriptionBean, "bean");
        AppUtils.vibrate(this.activity, 40L);
        Collection collection = this.activity.plans;
        // With no plans loaded, the tap produces only the vibration.
        if (collection == null || collection.isEmpty()) {
            return;
        }
        if (i10 < this.activity.plans.size()) {
            SubscriptionActivity subscriptionActivity = this.activity;
            subscriptionActivity.selectedBean = subscriptionBean;
            subscriptionActivity.pendingPurchase = false;
            EventReporter.Holder.INSTANCE.logPlanCategory("subscribe_plan_click", subscriptionBean.getId(), this.activity.source);
            Iterator<SubscriptionBean> it = this.activity.plans.iterator();
            int i11 = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int i12 = i11 + 1;
                if (i11 < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                ((SubscriptionBean) next).setSelect(i11 == i10);
                i11 = i12;
            }
            SubscriptionActivity subscriptionActivity2 = this.activity;
            // The adapter is used both as a BaseQuickAdapter to hand over the updated list and as
            // a RecyclerView.Adapter to force a full redraw; a null adapter skips both.
            BaseQuickAdapter subscriptionAnimationHolder = subscriptionActivity2.adapter;
            if (subscriptionAnimationHolder != null) {
                subscriptionAnimationHolder.setList(subscriptionActivity2.plans);
            }
            RecyclerView.Adapter adapter = subscriptionActivity2.adapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
