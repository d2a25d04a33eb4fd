/*
 * Copies a generated text row to the clipboard. Each click logs generate_text_copy_click with the
 * adapter's lastItemId as categoryId plus the text's id and content, then vibrates, copies the
 * text and shows a copy-success toast, all through the row holder's context.
 */
package app.generate.ui;

import android.view.View;

import analytics.EventReporter;
import app.util.AppUtils;
import app.util2.ClipboardUtils;
import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.response.TextBean;
import com.soltevik.bkgc.ui.generate.GenerateTextAdapter;
import com.knkelly.suno.R;

import java.util.HashMap;
import java.util.Objects;

public final class TextCopyClickListener implements View.OnClickListener {

    public final GenerateTextAdapter adapter;
    public final TextBean textBean;
    public final TextViewHolder holder;

    public TextCopyClickListener(GenerateTextAdapter adapter, TextBean textBean, TextViewHolder holder) {
        this.adapter = adapter;
        this.textBean = textBean;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        GenerateTextAdapter self = this.adapter;
        TextBean item = this.textBean;
        TextViewHolder textViewHolder = this.holder;

        // A null adapter throws here, before anything is logged or copied.
        Objects.requireNonNull(self);
        HashMap<String, Object> param = new HashMap<>();
        param.put("categoryId", self.lastItemId);
        param.put("textId", item.getId());
        param.put("text", item.getText());
        // The event is logged before the copy, so the click is recorded even if copying throws.
        EventReporter.Holder.INSTANCE.logEventWithParams("generate_text_copy_click", param);
        AppUtils.vibrate(textViewHolder.context, 20L);
        ClipboardUtils.copy(textViewHolder.context, item.getText());
        ToastUtils.show(textViewHolder.context, R.string.copy_success);
    }
}
