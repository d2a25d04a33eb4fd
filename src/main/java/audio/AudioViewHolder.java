/*
 * Holds the views of one audio row, looked up once by id when the holder is created, so binding
 * can set the name, play icon and background without repeated lookups.
 */
package audio;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerViewHolder;

import com.knkelly.suno.R;

public class AudioViewHolder extends BaseRecyclerViewHolder {

    public RelativeLayout rootLayout;
    public ImageView playIcon;
    public TextView nameView;

    public AudioViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) findView(R.id.tv_name);
        TextView noteView = (TextView) findView(R.id.tv_note);
        playIcon = (ImageView) findView(R.id.iv_play);
        rootLayout = (RelativeLayout) findView(R.id.rl_root);
    }
}
