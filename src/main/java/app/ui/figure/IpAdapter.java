/*
 * Recycler adapter for the figure list. Each row inflates item_recy_figure, loads the item's cover
 * and background images with a default placeholder, and sends a tap on the cover to an
 * ItemClickListener that reports the item and its position to the adapter's listener.
 */
package app.ui.figure;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;

import com.soltevik.bkgc.entity.response.IPBean;
import com.knkelly.suno.R;

import media.gallery.ImageUtils;

public class IpAdapter  extends BaseListAdapter {


    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder ignores viewType, so every row gets an IpViewHolder whatever this
        // returns.
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_recy_figure, parent, false);
        return new IpViewHolder(view);


    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IpViewHolder ipViewHolder = (IpViewHolder) holder;
        IPBean itemData = (IPBean) items.get(position);
        ImageUtils.loadImageWithFallback(ipViewHolder.coverView, itemData.getUrl(), 0, R.mipmap.ic_ip_bg_deft);
        ImageUtils.loadImageWithFallback(ipViewHolder.backgroundView, itemData.getBackgroundUrl(), 0, R.mipmap.ic_ip_bg_deft);
        // The position is captured at bind time, so a row that moves without being rebound reports
        // its old index.
        ipViewHolder.coverView.setOnClickListener(new ItemClickListener(this, position));
    }

}
