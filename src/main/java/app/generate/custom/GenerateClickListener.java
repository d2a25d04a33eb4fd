/*
 * Guards the generate action on CustomPhotoDetailActivity. After a 40 ms vibration it checks in
 * order that a photo is chosen, a voice is chosen and text is present, and it shows a toast for
 * the first one that is missing. When all three are set, it opens a GenerateCreditDialog with the
 * activity's credit and routes the dialog's result through a CallbackDispatcher built on this
 * listener.
 */
package app.generate.custom;

import android.text.TextUtils;
import android.view.View;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.ui.generate.custom.CustomPhotoDetailActivity;
import com.knkelly.suno.R;

import app.clone.ui.CallbackDispatcher;
import app.util.AppUtils;
import app.util2.ToastUtils;
import app.widget.DebouncedClickListener;
import ui.dialog.GenerateCreditDialog;

public class GenerateClickListener extends DebouncedClickListener {

    public final CustomPhotoDetailActivity activity;

    public GenerateClickListener(CustomPhotoDetailActivity customPhotoDetailActivity) {
        this.activity = customPhotoDetailActivity;
    }

    @Override
    public void onDebouncedClick(View view) {
        AppUtils.vibrate(this.activity.getSafeContext(), 40L);
        CustomPhotoDetailActivity customPhotoDetailActivity = this.activity;
        if (customPhotoDetailActivity.currentPhoto == null) {
            ToastUtils.show(App.context, customPhotoDetailActivity.getString(R.string.generate_photo_null));
        } else if (customPhotoDetailActivity.voiceId < 0) {
            ToastUtils.show(App.context, customPhotoDetailActivity.getString(R.string.generate_voice_null));
        } else if (TextUtils.isEmpty(customPhotoDetailActivity.text)) {
            ToastUtils.show(App.context, this.activity.getString(R.string.generate_sub_text_null));
        } else {
            GenerateCreditDialog generateCreditDialog = new GenerateCreditDialog(this.activity.getSafeContext());
            generateCreditDialog.showCredit(this.activity.credit);
            generateCreditDialog.callback = new CallbackDispatcher(this);
            generateCreditDialog.show();
        }
    }
}
