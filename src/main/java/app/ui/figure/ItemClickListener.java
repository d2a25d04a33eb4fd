/*
 * One click listener serves two list adapters. The constructor that is used records a type tag,
 * and onClick casts the stored parent back to that adapter and reports the item at the bound index
 * to the adapter's listener.
 */
package app.ui.figure;

import android.view.View;

import app.figure.FigureListAdapter;
import app.ui.base.BaseListAdapter;
import app.ui.base.ItemActionListener;

import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 for IpAdapter and 1 for FigureListAdapter; only the constructors set it, so it always
     * matches the real class of parent.
     */
    public final int type;
    public final Object parent;
    public final int index;



    public ItemClickListener(IpAdapter parent, int index) {
        this.type = 0;
        this.parent = parent;
        this.index = index;
    }

    public ItemClickListener(FigureListAdapter parent, int index) {
        this.type = 1;
        this.parent = parent;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            // Arrow cases do not fall through, so type 0 never reaches the default branch.
            case 0 -> {
                IpAdapter ipAdapter = (IpAdapter) this.parent;
                int adapterPosition = this.index;
                ItemActionListener listener = ipAdapter.listener;
                if (listener != null) {
                    listener.onItemAction(ipAdapter.items.get(adapterPosition), adapterPosition);
                }
            }
            default -> {
                FigureListAdapter adapter = (FigureListAdapter) this.parent;
                int adapterPosition = this.index;
                if (adapter.listener != null) {
                    // An index of -1 yields a null item, while -1 itself is still reported as the
                    // position.
                    DigitalHumanImageListBean.PageDataBean.RecordsBean data = adapterPosition == -1 ? null : (DigitalHumanImageListBean.PageDataBean.RecordsBean) ((BaseListAdapter) adapter).items.get(adapterPosition);
                    adapter.listener.onItemAction(data, adapterPosition);
                }
            }
        }
    }
}
