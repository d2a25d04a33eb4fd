/*
 * Holds the figure cover image and rounds its corners by 15dp, converted to pixels once when the
 * holder is created.
 */
package app.figure;

import android.view.View;
import android.widget.ImageView;

import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;
import app.util.AppUtils;
import app.util2.ViewStyleUtils;

public class FigureViewHolder extends BaseRecyclerViewHolder {
    public ImageView cover;
    public FigureViewHolder(View view) {
        super(view);
        cover = findView(R.id.iv_cover);
        int radius = AppUtils.dpToPx(context, 15.0F);
        ViewStyleUtils.setRoundCorner(cover, radius);
    }
}
