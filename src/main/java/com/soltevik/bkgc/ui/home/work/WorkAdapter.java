/*
 * Binds SunoSyntheticBean items from the BaseListAdapter list to item_work rows. Each bind sets
 * title, style and status label, then loads the cover through Glide or falls back to the default
 * image. It also attaches a fresh TaggedClickListener given this adapter, the bean and its
 * position. clickListener, set by MyWorkFragment before the adapter goes to the RecyclerView, is
 * how that listener reaches the fragment.
 */
package com.soltevik.bkgc.ui.home.work;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;
import app.generate.ui.TaggedClickListener;
import app.ui.base.BaseListAdapter;
import app.ui.base.BaseRecyclerViewHolder;

/**
 * Rows of the works list: cover, title, style and status of each song task. A tap is handled by
 * TaggedClickListener type 5 through clickListener.
 */
public class WorkAdapter extends BaseListAdapter {

    /**
     * Marker for the object that handles a row tap; TaggedClickListener casts it to
     * WorkClickHandler.
     */
    public interface WorkClickListener {
    }

    public WorkClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_work, parent, false);
        return new WorkViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkViewHolder viewHolder = (WorkViewHolder) holder;
        // The cast is unchecked: items must hold only SunoSyntheticBean, or binding throws
        // ClassCastException.
        SunoSyntheticBean bean = (SunoSyntheticBean) items.get(position);
        viewHolder.titleView.setText(bean.getTitle());
        viewHolder.styleView.setText(bean.getStyle());
        viewHolder.statusView.setText(statusText(bean.getStatus()));
        // A null or empty URL sets the default image directly; otherwise a recycled row would keep
        // the previous work's cover.
        if (TextUtils.isEmpty(bean.getGenImageUrl())) {
            viewHolder.coverView.setImageResource(R.mipmap.ic_ip_bg_deft);
        } else {
            Glide.with(viewHolder.coverView).load(bean.getGenImageUrl()).placeholder(R.mipmap.ic_ip_bg_deft).into(viewHolder.coverView);
        }
        // A new listener on each bind captures the current bean and position, so a recycled row
        // does not route to its old item.
        viewHolder.itemView.setOnClickListener(new TaggedClickListener(this, bean, position));
    }

    /**
     * The label of a task status; an unknown status shows the generating label.
     */
    public static int statusText(String status) {
        // Matching is exact and case-sensitive, so null, unknown and lowercase values all fall
        // through to generating; for example, "success" shows as generating.
        if ("SUCCESS".equals(status)) {
            return R.string.work_status_success;
        } else if ("FAIL".equals(status)) {
            return R.string.work_status_fail;
        } else if ("DRAFT".equals(status)) {
            return R.string.work_status_draft;
        } else if ("CANCEL".equals(status)) {
            return R.string.work_status_cancel;
        }
        return R.string.work_status_generating;
    }

    public static class WorkViewHolder extends BaseRecyclerViewHolder {
        public ImageView coverView;
        public TextView titleView;
        public TextView styleView;
        public TextView statusView;

        public WorkViewHolder(View itemView) {
            super(itemView);
            // The four views are looked up once per holder and reused on every bind.
            coverView = findView(R.id.iv_cover);
            titleView = findView(R.id.tv_title);
            styleView = findView(R.id.tv_style);
            statusView = findView(R.id.tv_status);
        }
    }
}
