/*
 * A RecyclerView holder base that keeps the item view and its Context. Subclasses can then look up
 * child views and format string resources without going through itemView each time.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public final View rootView;
    public final Context context;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        this.context = itemView.getContext();
    }

    /**
     * The result is cast to T unchecked, so a wrong type throws ClassCastException at the caller.
     */
    public <T extends View> T findView(int id) {
        // Searches the whole item view tree; an id with no matching view gives null.
        return rootView.findViewById(id);
    }

    /**
     * The args fill the resource's format placeholders.
     */
    public String getString(int resId, Object... args) {
        return context.getString(resId, args);
    }
}
