/*
 * Shows a list of records as cover tiles, each drawn over one shared background image. A tap on a
 * cover goes out through TaggedClickListener type 2 to the adapter's listener, with the record and
 * its bound position.
 */
package app.generate.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import com.knkelly.suno.R;
import media.gallery.ImageUtils;

public class DigitalHumanImageAdapter extends BaseListAdapter {
    /**
     * The same background URL is used for every row and is set only in the constructor.
     */
    public final String bgUrl;

   public DigitalHumanImageAdapter(String s) {
       bgUrl = s;
   }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(parent, R.layout.item_recy_video_music, parent, false);
        return new CoverViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CoverViewHolder holder = (CoverViewHolder) viewHolder;
        DigitalHumanImageListBean.PageDataBean.RecordsBean item = (DigitalHumanImageListBean.PageDataBean.RecordsBean) this.items.get(position);

        // Both image loads pass ic_ip_bg_deft as the fallback resource.
        ImageUtils.loadImageWithFallback(holder.figureImage, bgUrl,
                0, R.mipmap.ic_ip_bg_deft);
        ImageUtils.loadImageWithFallback(holder.coverImage, item.getPlatformCoverUrl(),
                0, R.mipmap.ic_ip_bg_deft);
        // The position is fixed at bind time, so a tap reports the index this row had when it was
        // last bound, not its current one.
        holder.coverImage.setOnClickListener(new TaggedClickListener(this, item, position));
    }

}
