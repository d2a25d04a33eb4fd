/*
 * Shows a horizontal, endlessly scrolling strip of avatars and titles that ignores touch. setData
 * fills the adapter and starts AutoScrollHandler. The handler scrolls the RecyclerView 2 px every
 * 10 ms by posting its own message again, until data is replaced, the view detaches or the layout
 * is collected. The adapter reports Integer.MAX_VALUE items and wraps positions with a modulo, so
 * the list repeats without reaching an end.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.entity.config.AvatarNameBean;
import com.google.android.material.imageview.ShapeableImageView;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import media.gallery.ImageUtils;

public class SmoothScrollLayout extends FrameLayout {

    public RecyclerView recyclerView;
    public ScrollAdapter adapter;
    public AutoScrollHandler scrollHandler;

    public SmoothScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View.inflate(context, R.layout.layout_horizontal_scroll, this);
        scrollHandler = new AutoScrollHandler(this);
        adapter = new ScrollAdapter();
        recyclerView = findViewById(R.id.rvNews);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void setData(List<AvatarNameBean> data) {
        adapter.items.clear();
        if (data != null) {
            adapter.items.addAll(data);
        }
        adapter.notifyDataSetChanged();
        // Scrolling starts only for non-empty data. Null or empty data leaves the strip blank and
        // still. A running loop is stopped first, so there is never more than one.
        scrollHandler.removeCallbacksAndMessages(null);
        if (data != null && data.size() > 0) {
            scrollHandler.sendEmptyMessageDelayed(0, 10);
        }
    }

    /**
     * Returning false without calling super drops every touch, so no drag or fling can interrupt
     * the auto-scroll.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the scroll loop when the view leaves the window; it starts again only on the next
        // setData call with data.
        scrollHandler.removeCallbacksAndMessages(null);
    }

    public static class AutoScrollHandler extends Handler {
        /**
         * The weak reference lets the layout be collected while messages are still queued; once it
         * is gone, no new message is posted and the loop ends.
         */
        public WeakReference<SmoothScrollLayout> layoutRef;

        public AutoScrollHandler(SmoothScrollLayout layout) {
            layoutRef = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (layoutRef.get() != null) {
                SmoothScrollLayout layout = layoutRef.get();
                // At 2 px per 10 ms tick, the strip moves about 200 px per second, apart from
                // delivery delays.
                layout.recyclerView.scrollBy(2, 0);
                layout.scrollHandler.sendEmptyMessageDelayed(0, 10);
            }
        }
    }

    public static class ScrollAdapter extends RecyclerView.Adapter {
        public List<AvatarNameBean> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ItemViewHolder vh = (ItemViewHolder) holder;
            // Positions run far past the list size, so the modulo repeats the items: with 3 items,
            // position 7 shows item 1.
            AvatarNameBean item = items.get(position % items.size());
            ImageUtils.loadImageWithFallback(vh.avatarImage, item.getAvatar(), 0, 0);
            vh.titleText.setText(item.getTitle());
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemV = ViewInflater.inflate(parent, R.layout.item_horizontal_scroll, parent, false);
            return new ItemViewHolder(itemV);
        }

        @Override
        public int getItemCount() {
            // A non-empty list reports the largest int count so scrolling never ends; an empty
            // list reports 0, so the modulo above never runs with a zero size.
            return items.size() > 0 ? Integer.MAX_VALUE : 0;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        public ShapeableImageView avatarImage;
        public TextView titleText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_text);
            avatarImage = itemView.findViewById(R.id.siv_user_avatar);
        }
    }
}
