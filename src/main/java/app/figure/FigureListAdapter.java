/*
 * List adapter for figure records with an optional leading upload entry. When uploads are not
 * hidden, the count grows by one and position 0 gets view type 1, which creates an
 * UploadViewHolder. Every other position binds items[position - 1]. Each row's click listener
 * receives that data index.
 */
package app.figure;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;
import app.ui.base.BaseRecyclerViewHolder;
import app.ui.figure.ItemClickListener;
import app.util2.AppInfo;
import media.gallery.ImageUtils;

public class FigureListAdapter extends BaseListAdapter {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int index = position;
        BaseRecyclerViewHolder viewHolder = (BaseRecyclerViewHolder) holder;
        // 显示上传入口时，第 0 项为上传入口，数据下标需要减一
        if (!AppInfo.isUploadHidden(viewHolder.context)) {
            // Position 0 is the upload holder: it gets index -1 and binds no data, so items.get is
            // never reached for it. With uploads shown, position 3 binds items[2].
            index = position - 1;
        }
        // The listener gets the data index, not the adapter position. The upload entry therefore
        // reports -1.
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, index));
        if (viewHolder instanceof FigureViewHolder) {
            DigitalHumanImageListBean.PageDataBean.RecordsBean bean = (DigitalHumanImageListBean.PageDataBean.RecordsBean) items.get(index);
            ImageUtils.loadImageWithFallback(((FigureViewHolder) viewHolder).cover, bean.getPlatformCoverUrl(), 0, 0);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder;
        if (viewType == 1) {
            holder = new UploadViewHolder(ViewInflater.inflate(parent, R.layout.item_recy_music_figure_upload, parent, false));
        } else {
            holder = new FigureViewHolder(ViewInflater.inflate(parent, R.layout.item_recy_music_figure, parent, false));
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // With 10 items and uploads shown, this returns 11 rows.
        return AppInfo.isUploadHidden(App.appContext) ? super.getItemCount() : super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the only value onCreateViewHolder treats as the upload entry; every other
        // position is type 0.
        return position == 0 && !AppInfo.isUploadHidden(App.appContext) ? 1 : 0;
    }
}
