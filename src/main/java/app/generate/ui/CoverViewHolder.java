/*
 * Holds the cover and figure image views of one list row and rounds their corners once, at
 * construction. The figure gets 40 dp and the cover 15 dp, each converted to pixels with the
 * holder's context.
 */
package app.generate.ui;

import android.view.View;
import android.widget.ImageView;

import app.ui.base.BaseRecyclerViewHolder;
import app.util.AppUtils;
import app.util2.ViewStyleUtils;

import com.knkelly.suno.R;

public class CoverViewHolder extends BaseRecyclerViewHolder {

    public ImageView coverImage;
    public ImageView figureImage;

    public CoverViewHolder(View view) {
        super(view);
        coverImage = findView(R.id.iv_cover);
        figureImage = findView(R.id.iv_figure);
        ViewStyleUtils.setRoundCorner(figureImage, AppUtils.dpToPx(context, 40.0F));
        ViewStyleUtils.setRoundCorner(coverImage, AppUtils.dpToPx(context, 15.0F));
    }
}
