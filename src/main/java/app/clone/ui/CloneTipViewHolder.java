/*
 * Holds the text view of one tip row, looked up once when the holder is created.
 */
package app.clone.ui;

import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class CloneTipViewHolder extends BaseRecyclerViewHolder {
    public TextView tipText;

    public CloneTipViewHolder(View v) {
        super(v);
        tipText = findView(R.id.tv_text);

    }


}
