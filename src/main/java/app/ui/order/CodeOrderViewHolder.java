/*
 * Looks up the five text views of an item_order_code row once, in the constructor, for
 * CodeOrderAdapter to fill on each bind.
 */
package app.ui.order;

import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class CodeOrderViewHolder extends BaseRecyclerViewHolder {
    public TextView titleView;
    public TextView codeView;
    public TextView activeTimeView;
    public TextView orderStateView;
    public TextView ipView;

    public CodeOrderViewHolder(View itemView) {
        super(itemView);
        titleView = findView(R.id.tv_title);
        codeView = findView(R.id.tv_code);
        activeTimeView = findView(R.id.tv_active_time);
        orderStateView = findView(R.id.tv_order_state);
        ipView = findView(R.id.tv_ip);
    }
}
