/*
 * Shows each item of the base adapter's list as one text row inflated from item_clone_tip.
 */
package app.clone.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.knkelly.suno.R;

import app.ui.base.BaseListAdapter;

public class CloneTipAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CloneTipViewHolder tipHolder = (CloneTipViewHolder) holder;
        // Every item must be a CharSequence, or this cast throws.
        tipHolder.tipText.setText((CharSequence) items.get(position));


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = ViewInflater.inflate(parent, R.layout.item_clone_tip, parent, false);
        return new CloneTipViewHolder(view);
    }
}
