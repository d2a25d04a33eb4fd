/*
 * Binds TextBean entries into rows that show the text, a listen or stop label, a spinning loading
 * view, copy and content click handlers, and a highlighted background. The three position fields
 * (selected, playing, animating) decide how each row renders. Each setter stores the new position
 * and then calls notifyItemChanged on the old and the new row, so only those rows rebind.
 */
package com.soltevik.bkgc.ui.generate;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.ViewInflater;
import app.generate.ui.LoadingVisibilityListener;
import app.generate.ui.TaggedClickListener;
import app.generate.ui.TextCopyClickListener;
import app.generate.ui.TextViewHolder;
import app.ui.base.BaseListAdapter;
import app.ui.base.ItemActionListener;
import app.utils.CommonUtils;
import com.soltevik.bkgc.entity.response.TextBean;
import com.knkelly.suno.R;

public class GenerateTextAdapter extends BaseListAdapter<TextBean, TextViewHolder> {

    public TextItemCallback textItemCallback;
    /**
     * All position fields start at RecyclerView.NO_POSITION (-1), so no row matches any of them
     * until a setter runs.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;
    public int playingPosition = RecyclerView.NO_POSITION;
    public int animatingPosition = RecyclerView.NO_POSITION;
    public long lastItemId = -1L;

    @Override
    public void onBindViewHolder(TextViewHolder viewHolder, int position) {
        TextBean item = items.get(position);

        viewHolder.text.setText(item.getText());
        // The label stays empty while the row is animating. Otherwise it reads stop for the
        // playing row and listen for the rest. For example, with animating 2 and playing 2, row 2
        // shows the spinner and an empty label.
        String listenText = "";
        if (animatingPosition != position) {
            listenText = viewHolder.itemView.getContext().getString(
                    playingPosition == position ? R.string.item_generate_stop : R.string.item_generate_listen);
        }
        if (animatingPosition == position) {
            viewHolder.loadingView.setVisibility(View.VISIBLE);
            // The animation is restarted on every bind of the animating row and cleared on every
            // other bind, because recycled views keep their animation.
            viewHolder.loadingView.startAnimation(CommonUtils.createRotateAnimation(2000));
        } else {
            viewHolder.loadingView.clearAnimation();
            viewHolder.loadingView.setVisibility(View.INVISIBLE);
        }

        // Row views are recycled, so the listener from the previous bind is kept in the tag and
        // removed first. Without this, a reused view would pile up listeners that carry stale
        // positions.
        Object tag = viewHolder.loadingView.getTag();
        if (tag instanceof View.OnAttachStateChangeListener) {
            viewHolder.loadingView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) tag);
        }
        LoadingVisibilityListener listener = new LoadingVisibilityListener(this, position, viewHolder);
        viewHolder.loadingView.addOnAttachStateChangeListener(listener);
        viewHolder.loadingView.setTag(listener);

        viewHolder.listen.setText(listenText);
        viewHolder.listen.setOnClickListener(new TaggedClickListener(this, position, viewHolder));
        viewHolder.content.setOnClickListener(new TaggedClickListener(this, item, position));
        viewHolder.copy.setOnClickListener(new TextCopyClickListener(this, item, viewHolder));
        // The custom marker shows only for entries flagged as custom text, and it takes no space
        // otherwise.
        viewHolder.customView.setVisibility(item.isCustomTxt() ? View.VISIBLE : View.GONE);

        boolean selected = selectedPosition == position;
        viewHolder.root.setBackgroundResource(selected ? R.drawable.shape_70_27c166_conver_20 : R.drawable.shape_00_conver_20);
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextViewHolder(ViewInflater.inflate(parent, R.layout.item_recy_generate, parent, false));
    }

    /**
     * Both indices are checked against getItemCount, so -1 or an index past the end is never
     * notified. For example, moving from 3 to 5 with 4 items refreshes row 3 only.
     */
    public void setPlayingPosition(int position) {
        int originalPosition = playingPosition;
        playingPosition = position;
        if (originalPosition >= 0 && originalPosition < getItemCount()) {
            notifyItemChanged(originalPosition);
        }
        if (playingPosition >= 0 && playingPosition < getItemCount()) {
            notifyItemChanged(playingPosition);
        }
    }

    /**
     * Only the old index is checked (>= 0). The new index is always notified, so callers must pass
     * a valid row.
     */
    public void setSelectedPosition(int position) {
        int originalPosition = selectedPosition;
        selectedPosition = position;
        if (originalPosition >= 0) {
            notifyItemChanged(originalPosition);
        }
        notifyItemChanged(selectedPosition);
    }

    /**
     * Both indices are notified only when they are >= 0. Passing -1 clears the spinner from the
     * old row.
     */
    public void setAnimatingPosition(int position) {
        int originalPosition = animatingPosition;
        animatingPosition = position;
        if (originalPosition >= 0) {
            notifyItemChanged(originalPosition);
        }
        if (animatingPosition >= 0) {
            notifyItemChanged(animatingPosition);
        }
    }

    /**
     * Gives the TextBean action listener its own name for this adapter and adds no methods.
     */
    public interface TextItemCallback extends ItemActionListener<TextBean> {
    }
}
