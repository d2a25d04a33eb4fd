/*
 * Shows and edits the signed-in user's avatar and nickname. onCreate fills the views from the
 * UserSession login data and wires the avatar row and the nickname row to
 * PersonalInfoClickListener. onActivityResult takes a picked or captured image for request codes
 * 17 and 18, compresses it into a cache JPEG, previews it in avatarView with Glide and uploads it
 * through loader.uploadFile with AvatarUploadCallback. updateAccount sends a new avatar or
 * nickname to modifyAccount. cameraUri is shared state and must be set before a capture returns
 * without an intent.
 */
package com.soltevik.bkgc.ui.persionalinfor;

import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.ApiRepository;
import app.support.LoginSuccessHandler;
import network.SchedulerTransformer;
import app.ui.base.BaseActivity;
import media.gallery.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import personal.AvatarUploadCallback;
import personal.PersonalInfoClickListener;
import app.core.UserSession;
import app.util2.BitmapCompressor;
import app.util2.FileUtils;
import app.util.AppUtils;

import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.entity.request.ModifyAccountParams;
import com.soltevik.bkgc.entity.response.LoginBean;
import com.knkelly.suno.R;

import java.io.File;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * Index of the image that is used; when several images are returned, only the first is kept.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Used when a result comes back with no intent; if it was never set, the null uri goes on to
     * FileUtils.uriToFile.
     */
    public Uri cameraUri;
    public ImageView avatarView;
    public TextView nicknameView;
    public RelativeLayout avatarLayout;
    public RelativeLayout nicknameLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_information);
        this.avatarView = findViewById(R.id.iv_head);
        this.nicknameView = findViewById(R.id.tv_nickname);
        this.avatarLayout = findViewById(R.id.rl_head);
        this.nicknameLayout = findViewById(R.id.rl_nickname);
        LoginBean loginBean = UserSession.getInstance().getLoginBean();
        // Without login data the views keep their layout defaults.
        if (loginBean != null) {
            String avatar = loginBean.getAccount().getAvatar();
            if (!TextUtils.isEmpty(avatar)) {
                // Loads the remote avatar with a 17.5 dp radius converted to pixels.
                ImageUtils.loadImageWithFallback(this.avatarView, avatar, AppUtils.dpToPx(this, 17.5f), 0);
            } else {
                this.avatarView.setImageResource(R.mipmap.ic_head_default);
            }
            String nickName = loginBean.getAccount().getNickName();
            if (!TextUtils.isEmpty(nickName)) {
                this.nicknameView.setText(nickName);
            }
        }
        // Code 0 marks the avatar row and 1 the nickname row.
        this.avatarLayout.setOnClickListener(new PersonalInfoClickListener(this, 0));
        this.nicknameLayout.setOnClickListener(new PersonalInfoClickListener(this, 1));
    }

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_my_information);
    }

    public final void updateAccount(String avatar, String nickName) {
        // Returns without a request only when both values are empty; if one is empty it is still
        // set on the params as given.
        if (!TextUtils.isEmpty(avatar) || !TextUtils.isEmpty(nickName)) {
            ModifyAccountParams modifyAccountParams = new ModifyAccountParams();
            modifyAccountParams.setAvatar(avatar);
            modifyAccountParams.setNickName(nickName);
            ApiRepository apiRepository = this.loader;
            LoginSuccessHandler handler = new LoginSuccessHandler();
            // The server answers with the changed account, which LoginSuccessHandler keeps in
            // UserSession, so the other screens show it.
            apiRepository.service.modifyAccount(modifyAccountParams).compose(new SchedulerTransformer()).subscribe(handler);
            apiRepository.addObserver(handler);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles only request codes 17 and 18 with RESULT_OK; a cancelled pick or any other code
        // is ignored.
        if ((requestCode == 17 || requestCode == 18) && resultCode == RESULT_OK) {
            Uri[] uris = null;
            if (intent == null) {
                // No intent is treated as a camera capture saved to cameraUri.
                uris = new Uri[]{this.cameraUri};
            } else {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // A multi-select result arrives as ClipData, one uri per item.
                if (clipData != null) {
                    Uri[] clipUris = new Uri[clipData.getItemCount()];
                    for (int index = 0; index < clipData.getItemCount(); index++) {
                        clipUris[index] = clipData.getItemAt(index).getUri();
                    }
                    uris = clipUris;
                }
                // A data string replaces the clip list, so when both are present the single uri
                // wins.
                if (dataString != null) {
                    uris = new Uri[]{Uri.parse(dataString)};
                }
            }
            // uris stays null when the intent carried neither clip data nor a data string.
            if (uris != null && uris.length != 0) {
                File sourceFile = FileUtils.uriToFile(uris[DEFAULT_VALUE], this);
                if (sourceFile != null && sourceFile.exists()) {
                    // The image is compressed first, and the bitmap below is decoded from those
                    // compressed bytes.
                    byte[] bytes = BitmapCompressor.compressImage(sourceFile);
                    // currentThreadTimeMillis is this thread's running time, not wall-clock time,
                    // and gives names such as 4821_comp.jpeg in the cache directory.
                    File file = new File(getCacheDir(), SystemClock.currentThreadTimeMillis() + "_comp.jpeg");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // Code 18 also rotates the image 90 degrees clockwise, so an 800x600 bitmap
                    // becomes 600x800.
                    if (requestCode == 18) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(90.0f);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                    ImageUtils.writeBitmapToFile(bitmap, file);
                    ImageView imageView = this.avatarView;
                    // 35 dp in pixels; the corners are rounded only when this comes out above
                    // zero.
                    int radius = AppUtils.dpToPx(this, 35.0f);
                    if (imageView != null) {
                        // Glide loads the file just written, so the preview matches the bytes that
                        // are uploaded.
                        RequestBuilder<Drawable> request = Glide.with(imageView).asDrawable();
                        request = request.load(file);
                        request.into(imageView);
                        if (radius > 0) {
                            app.util2.ViewStyleUtils.setRoundCorner(imageView, radius);
                        }
                    }
                    // The upload starts after the preview is set, so the new avatar shows before
                    // the server replies.
                    this.loader.uploadFile(file, new AvatarUploadCallback(this));
                }
            }
        }
    }
}
