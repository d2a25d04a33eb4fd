/*
 * RecyclerView adapter over CustomTextBean items. It inflates the same row layout for every view
 * type and binds each row's text and copy button by position.
 */
package app.diytxt.ui;

import android.view.ViewGroup;

import com.knkelly.suno.R;
import com.soltevik.bkgc.entity.response.CustomTextBean;

import app.clone.ui.ViewInflater;
import app.generate.custom.TextItemHolder;
import app.ui.base.BaseListAdapter;
import app.ui.base.ClickRouter;

/**
 * History of the user's own texts. Each row shows the text and a "use" button that posts the row
 * as event 17, which CustomTxtActivity puts back into the input.
 */
public class CustomTxtAdapter extends BaseListAdapter<CustomTextBean, TextItemHolder> {

    @Override
    public TextItemHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new TextItemHolder(ViewInflater.inflate(viewGroup, R.layout.item_recy_custom_txt, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(TextItemHolder holder, int position) {
        // items is the base adapter's list, and position comes from the RecyclerView, so it must
        // stay within that list.
        CustomTextBean bean = items.get(position);
        holder.text.setText(bean.getText());
        // A new listener per bind, so a recycled row never posts the previous row's text.
        holder.copy.setOnClickListener(new ClickRouter(bean));
    }
}
