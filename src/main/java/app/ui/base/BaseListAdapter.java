/*
 * Base RecyclerView adapter holding a growable item list and an item-action listener.
 */
package app.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<D, VH extends BaseRecyclerViewHolder> extends RecyclerView.Adapter<VH> {

    public List<D> items;
    public ItemActionListener<D> listener;

    public void addItems(List<D> items) {
        if (this.items == null) {
            // The first non-null list is kept by reference, and later batches are appended into
            // that same list.
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
