/*
 * Click handler for the personal information rows that is also the answer callback of the avatar
 * source dialog. onDebouncedClick opens a dialog chosen by type, the avatar dialog reports the
 * user's choice back through accept, and accept starts the camera or the picker, whose result the
 * activity handles. Every click first vibrates for 40 ms.
 */
package personal;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.FileProvider;

import com.soltevik.bkgc.ui.persionalinfor.PersonalInformationActivity;
import com.knkelly.suno.R;

import java.io.File;

import app.dialog.ConfirmDialog;
import app.ui.base.ResultCallback;
import app.util.AppUtils;
import app.util2.AppInfo;
import app.widget.DebouncedClickListener;

/**
 * Rows of the personal information screen. Type 0 (avatar) asks for the image source: 1 takes a
 * photo into the cache (request 18, through cameraUri), 2 picks one from the gallery (request
 * 17); the activity gets the result. Type 1 edits the nickname (dialog_nickname) and hands a
 * non-empty one to updateAccount.
 */
public class PersonalInfoClickListener extends DebouncedClickListener implements ResultCallback<Integer> {
    public final PersonalInformationActivity activity;
    public final int type;

    public PersonalInfoClickListener(PersonalInformationActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onDebouncedClick(View v) {
        AppUtils.vibrate(activity, 40L);
        // Only type 0 opens the avatar dialog; every other type falls through to the nickname
        // dialog.
        if (type == 0) {
            ConfirmDialog dialog = new ConfirmDialog(activity, true);
            ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).setText(R.string.change_avatar);
            dialog.recordView.setText(R.string.take_photo);
            dialog.pickView.setText(R.string.choose_photo);
            // Setting this listener is what routes the chosen source into accept.
            dialog.listener = this;
            dialog.show();
            return;
        }
        // The nickname dialog is a ConfirmDialog whose content is a text field; enter keeps a
        // non-empty name, shows it and hands it to updateAccount.
        final ui.dialog.ConfirmDialog dialog = new ui.dialog.ConfirmDialog(activity) {
            @Override
            public int getLayoutRes() {
                return R.layout.dialog_nickname;
            }
        };
        // updateTexts runs after show, and the current nickname fills the text field as its
        // starting content.
        dialog.show();
        dialog.updateTexts(activity.getString(R.string.nickname), activity.nicknameView.getText().toString(), activity.getString(R.string.cancel), activity.getString(R.string.confirm));
        // confirmed is a Boolean that may be null. Only true together with a non-empty trimmed
        // name changes anything, so cancelling or entering a blank name keeps the old nickname.
        dialog.callback = confirmed -> {
            String nickName = dialog.contentView.getText().toString().trim();
            if (confirmed != null && confirmed && !TextUtils.isEmpty(nickName)) {
                activity.nicknameView.setText(nickName);
                activity.updateAccount(null, nickName);
            }
        };
    }

    /**
     * The answer of the image source dialog.
     */
    @Override
    public void accept(Integer source) {
        // A null source does nothing, and so does any value other than 1 or 2.
        if (source == null) {
            return;
        }
        if (source == 1) {
            // The photo goes to the app cache directory. FileProvider turns the file into a
            // content Uri that the camera app can write to, and cameraUri keeps it so the result
            // handler can find the photo.
            File file = new File(activity.getCacheDir(), SystemClock.currentThreadTimeMillis() + ".jpeg");
            activity.cameraUri = FileProvider.getUriForFile(activity, AppInfo.getFileProviderAuthority(activity), file);
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            intent.putExtra("output", activity.cameraUri);
            // Without this grant the camera app could not write to the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, 18);
        } else if (source == 2) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            // GET_CONTENT with CATEGORY_OPENABLE asks for images that can be opened as streams,
            // and the chooser lets the user pick which app supplies one.
            activity.startActivityForResult(Intent.createChooser(intent, "File Browser"), 17);
        }
    }
}
