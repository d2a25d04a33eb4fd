/*
 * Holds the cover and background image views of one figure-list row, looked up once by id so that
 * each bind reuses them instead of searching the layout again.
 */
package app.ui.figure;

import android.view.View;

import androidx.annotation.NonNull;

import app.ui.base.BaseRecyclerViewHolder;

import com.google.android.material.imageview.ShapeableImageView;
import com.knkelly.suno.R;

public class IpViewHolder extends BaseRecyclerViewHolder {
    public ShapeableImageView coverView;
    public ShapeableImageView backgroundView;

    public IpViewHolder(@NonNull View itemView) {
        super(itemView);
        coverView = itemView.findViewById(R.id.iv_cover);
        backgroundView = itemView.findViewById(R.id.iv_cover_bg);
    }
}
