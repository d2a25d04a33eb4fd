/*
 * Shows one purchase order per row: onCreateViewHolder inflates item_order_buy into a
 * BuyOrderViewHolder, and onBindViewHolder fills its seven text views from the OrderStateBean at
 * that position in items, formatting time, status, amount and payment type.
 */
package app.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;
import app.clone.ui.ViewInflater;

import com.soltevik.bkgc.entity.response.OrderStateBean;
import com.knkelly.suno.R;

import promotion.licence.CopyLongClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BuyOrderAdapter extends BaseListAdapter {

    /**
     * Created on the first bind whose pay time is set and reused for every later row; it uses the
     * default locale.
     */
    public SimpleDateFormat mDateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_order_buy, parent, false);
        return new BuyOrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BuyOrderViewHolder viewHolder = (BuyOrderViewHolder) holder;
        OrderStateBean bean = (OrderStateBean) (items.get(position));
        // digitalHumanId -1 selects combo_all and any other id combo_signal.
        viewHolder.titleView.setText(
                bean != null && viewHolder.context != null ? viewHolder.context.getString(bean.getDigitalHumanId() == -1 ? R.string.combo_all : R.string.combo_signal) : "--");
        viewHolder.orderIdView.setText(viewHolder.getString(R.string.adap_order_id, bean.getId()));
        viewHolder.payTimeView.setText(viewHolder.getString(R.string.adap_pay_time, bean.getPayTime() == null ? "--" : ((mDateFormat == null ? mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss") : mDateFormat).format(new Date(bean.getPayTime())))));
        viewHolder.ipView.setText(viewHolder.getString(R.string.adap_unlock_ip, bean.getDigitalHumanId() == -1 ? "全平台主题" : bean.getDigitalHumanName()));
        // "SUBMIT" gives one label, "paid" or "success" a second, and any other value, null
        // included, the failure label; matching is case-sensitive.
        viewHolder.orderStateView.setText(viewHolder.getString(R.string.adap_order_state, TextUtils.equals(bean.getOrderStatus(), "SUBMIT") ? "支付中" : TextUtils.equals(bean.getOrderStatus(), "paid") || TextUtils.equals(bean.getOrderStatus(), "success") ? "已完成" : "支付失败"));
        // Amount is in cents; trailing zero decimals are dropped.
        String price = "--";
        Integer payAmount = bean.getPayAmount();
        if (payAmount != null) {
            // Amount is in cents: 1200 gives "12".
            if (payAmount % 100 == 0) {
                price = String.valueOf(payAmount / 100);
            } else if (payAmount % 10 == 0) {
                // 1250 gives 1250 / 100 = 12 and 1250 / 10 % 10 = 5, so "12.5".
                price = String.format(Locale.CHINA, "%d.%d", payAmount / 100, payAmount / 10 % 10);
            } else {
                // 1234 gives 12.34f formatted as "12.34"; Locale.CHINA keeps "." as the decimal
                // mark.
                price = String.format(Locale.CHINA, "%.2f", payAmount * 1.0f / 100);
            }
        }
        viewHolder.priceView.setText(viewHolder.getString(R.string.adap_pay_price, price));
        String subPayType = bean.getSubPayType();
        String payType = "其他";
        if (!TextUtils.isEmpty(subPayType)) {
            // Lowercasing makes the match case-insensitive, and "weixin" is checked before
            // "alipay"; null or empty keeps the default label.
            if (subPayType.toLowerCase().contains("weixin")) {
                payType = "微信支付";
            } else if (subPayType.toLowerCase().contains("alipay")) {
                payType = "支付宝支付";
            }
        }
        viewHolder.payWayView.setText(viewHolder.getString(R.string.adap_pay_way, payType));

        // A new listener is set on each bind, replacing the one a recycled row held.
        viewHolder.orderIdView.setOnLongClickListener(new CopyLongClickListener(bean, viewHolder));
    }
}
