/*
 * Banner adapter that shows each figure record's cover image. onCreateHolder inflates one banner
 * item layout into a BannerViewHolder. onBindView loads the record's platform cover URL into that
 * holder with 15dp rounded corners.
 */
package app.figure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.knkelly.suno.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseRecyclerViewHolder;
import app.util.AppUtils;
import media.gallery.ImageUtils;

public class FigureBannerAdapter extends BannerAdapter {
    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        // These casts assume holders come from onCreateHolder and data items are figure records;
        // any other type throws ClassCastException.
        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        DigitalHumanImageListBean.PageDataBean.RecordsBean imgBean = (DigitalHumanImageListBean.PageDataBean.RecordsBean) data;
        int radius = AppUtils.dpToPx(viewHolder.context, 15.0F);
        ImageUtils.loadImageWithFallback(viewHolder.cover, imgBean.getPlatformCoverUrl(), radius, 0);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_banner_select_music_figure, parent, false);
        return new BannerViewHolder(view);
    }

    public FigureBannerAdapter(List<DigitalHumanImageListBean.PageDataBean.RecordsBean> datas) {
        super(datas);
    }

    /**
     * Looks up the cover view once at creation, so binding does no view search.
     */
    public static class BannerViewHolder extends BaseRecyclerViewHolder {
        public ImageView cover;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
