/*
 * Holds the views of one generated-text row. They are looked up by id once, when the holder is
 * created, so binding code and the click and attach listeners can reach them without further
 * lookups.
 */
package app.generate.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.base.BaseRecyclerViewHolder;
import com.knkelly.suno.R;

public class TextViewHolder extends BaseRecyclerViewHolder {
    public TextViewHolder(View itemView) {
        super(itemView);
        this.text = this.findView(R.id.tv_text);
        this.listen = this.findView(R.id.tv_listen);
        this.content = this.findView(R.id.ll_content);
        this.root = this.findView(R.id.fl_root);
        this.copy = this.findView(R.id.tv_copy);
        // The indicator that LoadingVisibilityListener shows or hides according to
        // animatingPosition.
        this.loadingView = this.findView(R.id.iv_loading);
        this.customView = this.findView(R.id.iv_custom);
    }

    public TextView text;
    public TextView listen;
    public LinearLayout content;
    public FrameLayout root;
    public TextView copy;
    public ImageView loadingView;
    public ImageView customView;
}
