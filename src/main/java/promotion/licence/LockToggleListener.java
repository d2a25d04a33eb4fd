/*
 * Handles taps on a licence row's copy and state views. Each tap vibrates briefly, then passes the
 * record and position to the adapter's listener only when the row status captured at bind time
 * matches the mode. Mode 0 acts on "lock" and any other mode acts on "unlock". Status and position
 * are the values from the last bind, not re-read on click.
 */
package promotion.licence;

import android.text.TextUtils;
import android.view.View;

import app.ui.base.BaseListAdapter;
import app.ui.base.BaseRecyclerViewHolder;
import app.util.AppUtils;

import com.soltevik.bkgc.entity.response.LicencesListBean;

public final class LockToggleListener implements View.OnClickListener {
    public final int mode;
    public final LicenceAdapter adapter;
    public final LicenceViewHolder holder;
    public final String targetStatus;
    public final LicencesListBean.RecordsBean record;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                BaseListAdapter adapter = this.adapter;
                BaseRecyclerViewHolder holder = this.holder;
                String targetStatus = this.targetStatus;

                LicencesListBean.RecordsBean record = this.record;
                int position = this.position;


                // The vibration happens on every tap, even when the status does not match and
                // nothing else follows.
                AppUtils.vibrate(holder.context, 20L);
                // When the adapter has no listener, no one handles the action, so the tap ends
                // after the vibration.
                if (TextUtils.equals(targetStatus, "lock") && adapter.listener != null) {
                    adapter.listener.onItemAction(record, position);
                }
                return;
                default:
                    BaseListAdapter adapter2 = this.adapter;
                    BaseRecyclerViewHolder holder2 = this.holder;
                    String targetStatus2 = this.targetStatus;

                    LicencesListBean.RecordsBean record2 = this.record;
                    int position2 = this.position;


                    AppUtils.vibrate(holder2.context, 20L);
                    // For the state view this matches the "unlock" label set by LicenceAdapter, so
                    // tapping a "lock" or "fail" label only vibrates.
                    if (TextUtils.equals(targetStatus2, "unlock") && adapter2.listener != null) {
                        adapter2.listener.onItemAction(record2, position2);
                    }
                    return;
                    }

                    }public LockToggleListener(LicenceAdapter adapter, LicenceViewHolder holder, String targetStatus, LicencesListBean.RecordsBean record, int position, int mode){
                        this.mode = mode;
                        this.adapter = adapter;
                        this.holder = holder;
                        this.targetStatus = targetStatus;
                        this.record = record;
                        this.position = position;
                        }
                    }
