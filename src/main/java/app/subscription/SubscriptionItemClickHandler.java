/*
 * Click action bound to one row of the plan adapter. It forwards the row's bean and the holder's
 * position to the adapter's onItemClick callback, whose (bean, position) shape matches the plan
 * click handlers. With no callback set, the tap is dropped.
 */
package app.subscription;

import android.view.View;

import com.soltevik.bkgc.entity.SubscriptionBean;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionItemClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final BuyGoodAdapter adapter;
    public final BaseViewHolder holder;
    public final SubscriptionBean item;

    public SubscriptionItemClickHandler(BuyGoodAdapter buyGoodAdapter, SubscriptionBean subscriptionBean, BaseViewHolder baseViewHolder) {
        super(1);
        this.adapter = buyGoodAdapter;
        this.item = subscriptionBean;
        this.holder = baseViewHolder;
    }

    @Override
    public Unit invoke(View view) {
        Function2<? super SubscriptionBean, ? super Integer, Unit> onItemClick = this.adapter.onItemClick;
        if (onItemClick != null) {
            // The position is read at click time rather than bind time, so it follows the row if
            // items have shifted since binding.
            onItemClick.invoke(this.item, this.holder.getLayoutPosition());
        }
        return Unit.INSTANCE;
    }
}
