/*
 * Banner adapter that shows each figure as a cover image over a background image, inflated from
 * item_banner_select_figure. Both images pass 20 dp converted to pixels as the loader's third
 * argument, where the list adapter passes 0. Each image has its own placeholder: a transparent one
 * for the cover and the default one for the background.
 */
package app.ui.figure;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseRecyclerViewHolder;
import app.util.AppUtils;

import com.soltevik.bkgc.entity.response.IPBean;
import com.soltevik.bkgc.widget.TopCropImageView;
import com.knkelly.suno.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import media.gallery.ImageUtils;

public class IpBannerAdapter  extends BannerAdapter {
    public IpBannerAdapter(List datas) {
        super(datas);
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {
        BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
        IPBean ipBean = (IPBean) data;
        ImageUtils.loadImageWithFallback(bannerViewHolder.coverView, ipBean.getUrl(), AppUtils.dpToPx(bannerViewHolder.context, 20.0F), R.mipmap.ic_ip_bg_deft_transparent);
        ImageUtils.loadImageWithFallback(bannerViewHolder.backgroundView, ipBean.getBackgroundUrl(), AppUtils.dpToPx(bannerViewHolder.context, 20.0F), R.mipmap.ic_ip_bg_deft);
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_banner_select_figure, parent, false);
        return new BannerViewHolder(view);
    }

    /**
     * Holder for one banner page; both image views are looked up once here and reused on every
     * bind.
     */
    public static class BannerViewHolder extends BaseRecyclerViewHolder {
        public TopCropImageView coverView;
        public ImageView backgroundView;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            backgroundView = itemView.findViewById(R.id.iv_cover_bg);
        }
    }
}
