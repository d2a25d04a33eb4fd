/*
 * Copies one text value from a list row to the clipboard on a long press, with a short vibration
 * and a success toast. Each constructor fixes a mode and stores two objects in target and data.
 * onLongClick casts them back according to that mode, so each constructor and its switch branch
 * must agree on both the types and the order of the objects.
 */
package promotion.licence;

import android.view.View;

import com.soltevik.bkgc.entity.response.CodeOrderListBean;
import com.soltevik.bkgc.entity.response.LicencesListBean;
import com.soltevik.bkgc.entity.response.OrderStateBean;
import com.knkelly.suno.R;

import app.util.AppUtils;
import app.util2.ClipboardUtils;
import app.util2.ToastUtils;
import app.ui.order.BuyOrderViewHolder;
import app.ui.order.CodeOrderViewHolder;

public final class CopyLongClickListener implements View.OnLongClickListener {
    /**
     * Mode 0 copies a used-code record's mobile number, mode 1 an order id, and mode 2 a code
     * order's licence code.
     */
    public final int mode;
    public final Object target;
    public final Object data;

    @Override
    public final boolean onLongClick(View v) {
        switch (mode) {
            case 0:
                LicencesListBean.RecordsBean record = (LicencesListBean.RecordsBean) this.target;
                UsedCodeViewHolder holder = (UsedCodeViewHolder) this.data;
                // When the value is null nothing is copied, but true is still returned, so the
                // long press still counts as handled and no other handler sees it.
                if (record.getMobile() != null) {
                    AppUtils.vibrate(holder.context, 20L);
                    ClipboardUtils.copy(holder.context, record.getMobile());
                    ToastUtils.show(holder.context, R.string.copy_success);
                }
                return true;
                case 1:
                    OrderStateBean order = (OrderStateBean) this.target;
                    BuyOrderViewHolder holder1 = (BuyOrderViewHolder) this.data;
                    // Comparing getId() with null only compiles for a reference type, so the id
                    // here is an object, not a primitive.
                    if (order.getId() != null) {
                        AppUtils.vibrate(holder1.context, 20L);
                        ClipboardUtils.copy(holder1.context, String.valueOf(order.getId()));
                        ToastUtils.show(holder1.context, R.string.copy_success);
                    }
                    return true;
                    default:
                        // In this mode target holds the view holder and data holds the record, the
                        // reverse of modes 0 and 1.
                        CodeOrderViewHolder holder2 = (CodeOrderViewHolder) this.target;
                    CodeOrderListBean.RecordsBean record2 = (CodeOrderListBean.RecordsBean) this.data;
                    AppUtils.vibrate(holder2.context, 20L);
                    ClipboardUtils.copy(holder2.context, record2.getLicenceCode());
                    ToastUtils.show(holder2.context, R.string.copy_success);
                    return true;
                    }

                    }public CopyLongClickListener(LicencesListBean.RecordsBean record, UsedCodeViewHolder holder){
                        mode = 0;
                        target = record;
                        data = holder;
                        }

                        public CopyLongClickListener(OrderStateBean order, BuyOrderViewHolder holder){
                            mode = 1;
                            target = order;
                            data = holder;
                            }

                            /**
                             * The parameters come in holder-then-record order, matching the
                             * swapped roles of target and data that the default branch reads.
                             */
                            public CopyLongClickListener(CodeOrderViewHolder holder, CodeOrderListBean.RecordsBean record){
                                mode = 2;
                                target = holder;
                                data = record;
                                }
                            }
