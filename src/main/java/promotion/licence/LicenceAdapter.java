/*
 * Binds licence-code rows. Each row shows the code and a state label whose colours, text and
 * background depend on the record's status string. The status also decides whether the copy button
 * is shown. Taps on the copy and state views go to LockToggleListener, which forwards the record
 * and position to the adapter's listener only when the status matches.
 */
package promotion.licence;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;

import com.soltevik.bkgc.entity.response.LicencesListBean;
import com.knkelly.suno.R;

public class LicenceAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        LicenceViewHolder holder = (LicenceViewHolder) viewHolder;
        final LicencesListBean.RecordsBean record = (LicencesListBean.RecordsBean) items.get(position);
        holder.codeView.setText(record.getLicenceCode());
        // Only "unlock", "lock" and "fail" are styled. A null or any other status matches no
        // branch, so the recycled holder keeps whatever styling it last showed.
        final String status = record.getStatus();
        if (TextUtils.equals(status, "unlock")) {
            holder.codeView.setTextColor(holder.context.getResources().getColor(R.color.cx_ff));
            holder.stateView.setTextColor(holder.context.getResources().getColor(R.color.cx_00));
            holder.stateView.setText("点击复制");
            holder.stateView.setBackgroundResource(R.drawable.shape_00f4a0_06e5fc_conver_10);
            // The copy button is visible only in the "lock" state, which is also the only state in
            // which its tap reaches the adapter listener.
            holder.copyView.setVisibility(View.GONE);
        } else if (TextUtils.equals(status, "lock")) {
            holder.codeView.setTextColor(holder.context.getResources().getColor(R.color.cx_40_ff));
            holder.stateView.setTextColor(holder.context.getResources().getColor(R.color.cx_00));
            holder.stateView.setText("等待激活");
            holder.stateView.setBackgroundResource(R.drawable.shape_80_ff_corner_10);
            holder.copyView.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(status, "fail")) {
            holder.codeView.setTextColor(holder.context.getResources().getColor(R.color.cx_40_ff));
            holder.stateView.setTextColor(holder.context.getResources().getColor(R.color.cx_50_ff));
            holder.stateView.setText("已失效");
            holder.stateView.setBackgroundResource(R.drawable.shape_10_ff_corner_10);
            holder.copyView.setVisibility(View.GONE);
        }
        // Both listeners are rebuilt on every bind so they carry this row's current status, record
        // and position. Mode 0 is used for the copy view and mode 1 for the state view.
        holder.copyView.setOnClickListener(new LockToggleListener(this, holder, status, record, position, 0));

        holder.stateView.setOnClickListener(new LockToggleListener(this, holder, status, record, position, 1));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = ViewInflater.inflate(parent, R.layout.item_promotion_code, parent, false);
        return new LicenceViewHolder(convertView);
    }
}
