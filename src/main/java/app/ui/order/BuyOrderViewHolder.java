/*
 * Looks up the seven text views of an item_order_buy row once, in the constructor, so
 * BuyOrderAdapter can set their text on each bind without searching again.
 */
package app.ui.order;

import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class BuyOrderViewHolder extends BaseRecyclerViewHolder {
    public TextView titleView;
    public TextView orderIdView;
    public TextView payTimeView;
    public TextView ipView;
    public TextView orderStateView;
    public TextView priceView;
    public TextView payWayView;

    public BuyOrderViewHolder(View itemView) {
        super(itemView);
        titleView = findView(R.id.tv_title);
        orderIdView = findView(R.id.tv_order_id);
        payTimeView = findView(R.id.tv_pay_time);
        ipView = findView(R.id.tv_ip);
        orderStateView = findView(R.id.tv_order_state);
        priceView = findView(R.id.tv_price);
        payWayView = findView(R.id.tv_pay_way);
    }
}
