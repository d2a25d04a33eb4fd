/*
 * Shows one licence code per row: onCreateViewHolder inflates item_order_code into a
 * CodeOrderViewHolder, and onBindViewHolder fills its five text views from the RecordsBean at that
 * position in items.
 */
package app.ui.order;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseListAdapter;
import app.clone.ui.ViewInflater;

import com.soltevik.bkgc.entity.response.CodeOrderListBean;
import com.knkelly.suno.R;

import promotion.licence.CopyLongClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CodeOrderAdapter extends BaseListAdapter {

    /**
     * Created on the first bind whose exchange time is set and reused for later rows, in the
     * default locale.
     */
    public SimpleDateFormat mDateFormat;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_order_code, parent, false);
        return new CodeOrderViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CodeOrderViewHolder viewHolder = (CodeOrderViewHolder) holder;
        CodeOrderListBean.RecordsBean bean = (CodeOrderListBean.RecordsBean) (items.get(position));
        viewHolder.titleView.setText(
                bean != null && viewHolder.context != null ? viewHolder.context.getString(bean.getDigitalHumanId() == -1 ? R.string.combo_all : R.string.combo_signal) : "--");
        viewHolder.codeView.setText(viewHolder.getString(R.string.adap_code, bean.getLicenceCode()));
        // exchangeTime is taken as milliseconds for Date; a null time shows "--".
        viewHolder.activeTimeView.setText(viewHolder.getString(R.string.adap_activ_time, bean.getExchangeTime() == null ? "--" : ((mDateFormat == null ? mDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss") : mDateFormat).format(new Date(bean.getExchangeTime())))));
        // Only "used" gives the activated label; every other status, null included, gives the
        // other one.
        viewHolder.orderStateView.setText(viewHolder.getString(R.string.adap_code_state, TextUtils.equals(bean.getStatus(), "used") ? "已激活" : "已失效"));
        // Uses getDigitalHumanTitle, where BuyOrderAdapter uses getDigitalHumanName.
        viewHolder.ipView.setText(viewHolder.getString(R.string.adap_unlock_ip, bean.getDigitalHumanId() == -1 ? "全平台主题" : bean.getDigitalHumanTitle()));
        // Holder comes first and bean second here, the reverse of BuyOrderAdapter, so Java picks a
        // different CopyLongClickListener constructor.
        viewHolder.codeView.setOnLongClickListener(new CopyLongClickListener(viewHolder, bean));
    }

}
