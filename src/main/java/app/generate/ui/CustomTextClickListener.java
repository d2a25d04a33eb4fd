/*
 * Opens the custom text screen. It logs an analytics event with the digital id, vibrates for 20
 * ms, then starts CustomTxtActivity with that id as the extra p_digital_id.
 */
package app.generate.ui;

import android.content.Intent;
import android.view.View;

import analytics.EventReporter;

import app.util.AppUtils;
import app.widget.DebouncedClickListener;

import com.soltevik.bkgc.ui.diytxt.CustomTxtActivity;
import com.soltevik.bkgc.ui.generate.GenerateActivity;

public class CustomTextClickListener extends DebouncedClickListener {

    public final GenerateActivity activity;

    public CustomTextClickListener(GenerateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // 自定义文本
        EventReporter.Holder.INSTANCE
                .logEventWithCategory("generate_custom_text_click", activity.digitalId);
        AppUtils.vibrate(activity, 20L);
        // The id is held as a boxed Long, so putExtra stores a Long extra under p_digital_id.
        Long digitalId = activity.digitalId;
        if (activity != null) {
            Intent intent = new Intent(activity, CustomTxtActivity.class);
            intent.putExtra("p_digital_id", digitalId);
            activity.startActivity(intent);
        }
    }
}
