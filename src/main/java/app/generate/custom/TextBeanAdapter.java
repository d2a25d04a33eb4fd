/*
 * Shows TextBean items as rows of text, each with an action button; CloneFeedsCallback replaces or
 * extends this adapter's items.
 */
package app.generate.custom;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.entity.response.TextBean;
import com.knkelly.suno.R;

import app.clone.ui.ViewInflater;
import app.ui.base.BaseListAdapter;
import app.ui.base.ClickRouter;

public class TextBeanAdapter extends BaseListAdapter {
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TextItemHolder textItemHolder = (TextItemHolder) viewHolder;
        TextBean textBean = (TextBean) this.items.get(i);
        // A new ClickRouter is made on each bind, so the button acts on the item now in this row
        // and not on the one the holder showed before it was recycled.
        textItemHolder.copy.setOnClickListener(new ClickRouter(textBean));
        textItemHolder.text.setText(textBean.getText());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextItemHolder(ViewInflater.inflate(viewGroup, R.layout.item_recy_custom_txt, viewGroup, false));
    }
}
