/*
 * Row holder for TextBeanAdapter that keeps the text view and the action button. It sets the
 * button's use label once, at creation, rather than on each bind.
 */
package app.generate.custom;

import android.view.View;
import android.widget.TextView;

import com.knkelly.suno.R;

import app.ui.base.BaseRecyclerViewHolder;

public class TextItemHolder extends BaseRecyclerViewHolder {

    public TextView text;
    public TextView copy;

    public TextItemHolder(View view) {
        super(view);
        this.text = findView(R.id.tv_text);
        TextView textView = findView(R.id.tv_copy);
        this.copy = textView;
        textView.setText(getString(R.string.use));
    }
}
