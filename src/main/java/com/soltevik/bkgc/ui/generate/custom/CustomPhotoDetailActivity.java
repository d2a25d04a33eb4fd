/*
 * Builds a custom photo generation from a cover photo, a voice and a text. The photo list comes
 * from the server, the voice and text from other screens. onCreate reads the starting selection
 * from intent extras, restores a cached voice from shared preferences when none was passed, and
 * hands clicks to listener and callback classes that take this activity and work on its public
 * fields. loadCustomPhotos fills the horizontal adapter and sets currentPhoto and currentIndex.
 * When the server list is empty, it registers up to three default photos from config. Gallery or
 * camera results are compressed, rotated by EXIF on Android Q and later, cached, uploaded and then
 * added as a custom IP. Text and voice events replace the choice and clear ttsUrl, so an earlier
 * audition URL is not reused.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.CustomPhotoDeftBean;
import com.soltevik.bkgc.entity.CustomerPhotoDetailCGBean;
import com.soltevik.bkgc.entity.request.AddCustomIPParams;
import com.soltevik.bkgc.entity.request.CreateCustomPhotoParams;
import com.soltevik.bkgc.entity.response.UploadResultBean;
import com.soltevik.bkgc.entity.response.VoiceBean;
import com.knkelly.suno.R;

import app.util2.BitmapCompressor;
import app.util2.FileUtils;
import app.util2.ToastUtils;

import app.core.MusicPlayer;

import ui.dialog.ConfirmDialog;
import ui.dialog.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import media.gallery.ImageUtils;
import media.gallery.SharedInstance;

import app.generate.custom.AudioPollCallback;
import app.generate.custom.ClearModeListener;
import app.generate.custom.CustomPhotoItemListener;
import app.generate.custom.CustomPhotoAdapter;
import app.generate.custom.EditModeToggleListener;
import app.generate.custom.ExitModeListener;
import app.generate.custom.GenerateClickListener;
import app.generate.custom.CloseClickListener;
import app.generate.custom.PhotoDetailCallbacks;
import app.generate.custom.PhotoDetailClickListener;
import app.generate.custom.AddCustomIpCallback;
import app.generate.custom.ShowOptionsListener;
import app.generate.custom.InitCustomIpCallback;
import app.generate.custom.ToggleSelectListener;

import event.EventMessage;

import app.ui.base.BaseActivity;
import app.api.ApiRepository;
import app.utils.CommonUtils;
import config.ConfigKey;
import config.ConfigRepository;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

import annotation.PageAnnotation;

@PageAnnotation
public class CustomPhotoDetailActivity extends BaseActivity {
    public RecyclerView imageList;
    public ImageView coverView;
    public CustomPhotoAdapter adapter;
    public TextView imageCancelView;
    public TextView imageOverView;
    public ImageView addImageView;
    public ImageView coverBgView;
    public RelativeLayout audioLayout;
    public TextView audioNameView;
    public RelativeLayout customTxtLayout;
    public RelativeLayout contentLayout;
    public TextView submitView;
    public ImageView loadingView;
    public TextView contentView;
    public TextView copyView;
    public TextView listenView;
    public FrameLayout frameBg;
    public ImageView editImageView;
    public ImageView selectActivityView;
    public RelativeLayout activityLayout;
    public ConfigRepository configRepository;
    /**
     * A negative value means no voice is chosen. onCreate's cache lookup and confirmExit both test
     * only the sign.
     */
    public long voiceId = -1;
    public String audioUrl;
    public String audioName;
    public String voicePlatform;
    public Long textId;
    public String text;
    public String imageUrl;
    public String voiceCloneId;
    /**
     * Starts from the "ttsurl" extra and is set to null whenever the text or voice changes,
     * through updateContentView(false) or onEvent.
     */
    public String ttsUrl;
    public boolean playing = false;
    /**
     * Set to true by requestTts before the audition request is sent.
     */
    public boolean generating = false;
    /**
     * 是否处于选择模式
     */
    public boolean isEditMode = false;
    /**
     * True only when the voice was restored from the preferences cache. While it is true,
     * confirmExit closes without asking; a voice or text event sets it back to false.
     */
    public boolean audioFromCache = false;
    public boolean selectActivity = true;
    /**
     * Null means no photo is selected. updateImagePreview reads it without a null check, so it
     * must be set before that call.
     */
    public CreateCustomPhotoParams currentPhoto;
    public int currentIndex = 0;
    /**
     * Any pending callbacks are removed in onDestroy.
     */
    public final Handler handler = new Handler();
    /**
     * Draft id from the "vid" extra; -1 means a new generation.
     */
    public Long generateId = -1L;
    public int credit = 1;
    /**
     * 预设的基础图片
     */
    public ArrayList<CustomPhotoDeftBean.CustomPhotoInfoBean> defaultPhotos = null;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_custom_photo_detail);
        configRepository = new ConfigRepository();
        adapter = new CustomPhotoAdapter();
        adapter.listener = new CustomPhotoItemListener(this);
        imageList = findViewById(R.id.rv_image);
        imageList.setAdapter(adapter);
        imageList.setLayoutManager(new LinearLayoutManager(getSafeContext(), RecyclerView.HORIZONTAL, false));
        imageCancelView = findViewById(R.id.tv_image_cancel);
        imageOverView = findViewById(R.id.tv_image_over);
        coverView = findViewById(R.id.iv_cover);
        addImageView = findViewById(R.id.iv_image_add);
        coverBgView = findViewById(R.id.iv_cover_bg);
        audioLayout = findViewById(R.id.rl_audio);
        audioNameView = findViewById(R.id.tv_audio_name);
        customTxtLayout = findViewById(R.id.rl_custom_txt);
        contentLayout = findViewById(R.id.rl_content);
        submitView = findViewById(R.id.tv_submit);
        contentView = findViewById(R.id.tv_content);
        copyView = findViewById(R.id.tv_copy);
        listenView = findViewById(R.id.tv_listen);
        frameBg = findViewById(R.id.frame_bg);
        loadingView = findViewById(R.id.iv_loading);
        editImageView = findViewById(R.id.iv_image_edit);
        activityLayout = findViewById(R.id.rl_activity);
        selectActivityView = findViewById(R.id.iv_select_activity);
        selectActivityView.setSelected(selectActivity);
        applyStatusBarPadding();
        Intent intent = getIntent();
        // The extras below are read before the cache lookup, because that lookup runs only when
        // neither "aid" nor "aurl" was supplied.
        generateId = intent.getLongExtra("vid", -1L);
        voiceCloneId = intent.getStringExtra("vcid");
        voiceId = intent.getLongExtra("aid", -1L);
        audioName = intent.getStringExtra("aname");
        audioUrl = intent.getStringExtra("aurl");
        textId = intent.getLongExtra("tid", -1L);
        text = intent.getStringExtra("text");
        imageUrl = intent.getStringExtra("imgUrl");
        ttsUrl = intent.getStringExtra("ttsurl");
        // Both config keys are loaded only if absent; mode 0 and mode 1 of the shared callback
        // class tell the two results apart.
        configRepository.loadIfMissing(ConfigKey.ZMOTION_CONFIG, new PhotoDetailCallbacks(this, 0));
        configRepository.loadIfMissing(ConfigKey.CUSTOM_PHOTO_DEFT, new PhotoDetailCallbacks(this, 1));
        // The cover first shows the image for voiceCloneId; updateImagePreview replaces it once
        // the photo list loads.
        ImageUtils.loadImageWithFallback(coverView, voiceCloneId, 0, 0);
        ImageUtils.loadBlurredImage(coverBgView, voiceCloneId);
        contentView.setTextColor(getResources().getColor(R.color.cx_50_ff));
        // The placeholder shows the same 1000-character limit that CustomTxtCloneActivity puts on
        // its editor; updateContentView overwrites it when text exists.
        contentView.setText(getString(R.string.custom_max_len, 1000));
        // With reset true, an incoming text is shown but the ttsUrl extra is kept, because the
        // method returns before clearing it.
        updateContentView(true);
        if (voiceId < 0 && TextUtils.isEmpty(audioUrl)) {
            // 读取本地缓存的音频选择
            Context context = getSafeContext();
            CustomerPhotoDetailCGBean cacheBean = null;
            if (context != null) {
                // An empty default stands for "no cache", so a missing key skips parsing.
                String cacheJson = context.getSharedPreferences("cx_data", 0).getString("CustomerAudioDetailCGBeanV2", "");
                if (!TextUtils.isEmpty(cacheJson)) {
                    cacheBean = new com.google.gson.Gson().fromJson(cacheJson, CustomerPhotoDetailCGBean.class);
                }
            }
            if (cacheBean != null) {
                voiceId = cacheBean.getAudioId();
                audioUrl = cacheBean.getAudioUrl();
                audioName = cacheBean.getVoiceName();
                voicePlatform = cacheBean.getVoicePlatform();
                // A restored voice differs from whatever produced the ttsUrl extra, so reset false
                // clears it.
                updateContentView(false);
                if (!TextUtils.isEmpty(audioName)) {
                    audioNameView.setText(audioName);
                }
                audioFromCache = true;
            } else {
                // No cache was found, so the intent's ttsUrl is kept.
                updateContentView(true);
                audioFromCache = false;
            }
        }
        // 关闭
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        // 选择活动
        activityLayout.setOnClickListener(new ToggleSelectListener(this));
        // 编辑图片
        editImageView.setOnClickListener(new EditModeToggleListener(this));
        // 取消编辑
        imageCancelView.setOnClickListener(new ExitModeListener(this));
        // 编辑完成
        imageOverView.setOnClickListener(new ClearModeListener(this));
        // 新增图片
        addImageView.setOnClickListener(new ShowOptionsListener(this));
        // 生成点击
        submitView.setOnClickListener(new GenerateClickListener(this));
        // 选择音频
        audioLayout.setOnClickListener(new PhotoDetailClickListener(this, 0));
        // 自定义文本
        customTxtLayout.setOnClickListener(new PhotoDetailClickListener(this, 1));
        // Modes 0 to 5 of the same listener class separate the six click targets.
        contentView.setOnClickListener(new PhotoDetailClickListener(this, 2));
        // 文本内容
        contentLayout.setOnClickListener(new PhotoDetailClickListener(this, 3));
        // 试听按钮
        frameBg.setOnClickListener(new PhotoDetailClickListener(this, 4));
        // 复制
        copyView.setOnClickListener(new PhotoDetailClickListener(this, 5));
        // Passing true lets an empty list trigger registration of the default photos.
        loadCustomPhotos(true);
    }

    /**
     * 加载生成的图片列表
     */
    public void loadCustomPhotos(Boolean register) {
        ApiRepository repository = loader;
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object o) {
                BaseResponseBean<ArrayList<CreateCustomPhotoParams>> listBaseResponseBean = (BaseResponseBean<ArrayList<CreateCustomPhotoParams>>) o;
                // The response can arrive after the screen closes, so the views are left alone in
                // that case.
                if (isActivityGone(CustomPhotoDetailActivity.this)) {
                    return;
                }

                if (listBaseResponseBean == null || listBaseResponseBean.getData() == null || listBaseResponseBean.getData().size() <= 0) {
                    // Resource id 0 clears the cover image; with the photo gone too, Generate
                    // asks for a photo.
                    coverView.setImageResource(0);
                    currentPhoto = null;
                    ImageUtils.loadImageResource(coverBgView, R.mipmap.ic_custom_top_bg);
                    adapter.items = null;
                    adapter.notifyDataSetChanged();
                    // Only a call made with register true registers defaults. A reload made with
                    // false just shows the empty state.
                    if (register && getDefaultPhotos() != null) {
                        // 获取默认的图片
                        ArrayList<CustomPhotoDeftBean.CustomPhotoInfoBean> defaults = getDefaultPhotos();
                        InitCustomIpCallback callback = new InitCustomIpCallback(CustomPhotoDetailActivity.this);
                        ArrayList<AddCustomIPParams> paramsList = new ArrayList<>();
                        // 最多注册前三张默认图片
                        for (int i = 0; i < defaults.size() && i < 3; i++) {
                            paramsList.add(new AddCustomIPParams(defaults.get(i).getImage(), Boolean.TRUE));
                        }
                        // Requests are registered with the repository the same way everywhere in
                        // this class.
                        loader.service.initCustomIp(paramsList).compose(new SchedulerTransformer()).subscribe(callback);
                        loader.addObserver(callback);
                    }
                    return;
                }
                // The index is recomputed from the imageUrl extra only when no photo is selected
                // yet; later reloads keep the user's current index. For example, a match at item 2
                // gives index 2, and no match gives 0.
                if (currentPhoto == null) {
                    int cIndex = 0;
                    for (int i = 0; i < listBaseResponseBean.getData().size(); i++) {
                        if (listBaseResponseBean.getData().get(i).getUrl().equals(imageUrl)) {
                            cIndex = i;
                            break;
                        }
                    }
                    currentIndex = cIndex;
                }
                // A kept index can fall outside a shorter list, for example index 3 in a list of
                // 2. Then the previous currentPhoto stays. currentPhoto is non-null from here on
                // either way, so updateImagePreview is safe to call.
                if (currentIndex < listBaseResponseBean.getData().size()) {
                    currentPhoto = listBaseResponseBean.getData().get(currentIndex);
                    adapter.selectedPosition = currentIndex;
                    adapter.notifyDataSetChanged();
                }
                adapter.items = listBaseResponseBean.getData();
                adapter.notifyDataSetChanged();
                updateImagePreview();
            }

            @Override
            public void handleError(String message, int code) {
                // Closes any loading dialog still showing, such as the one from addCustomIp or
                // uploadImage.
                LoadingDialog.dismissCurrent();
                ToastUtils.show(CustomPhotoDetailActivity.this, message);
            }
        };
        repository.service.getMyCustomIpList().compose(new SchedulerTransformer()).subscribe(observer);
        repository.addObserver(observer);
    }

    /**
     * 更新预览的view界面
     */
    public void updateImagePreview() {
        // The sharp cover and the blurred background both come from the same URL.
        ImageUtils.loadImageWithFallback(coverView, currentPhoto.getUrl(), 0, 0);
        ImageUtils.loadBlurredImage(coverBgView, currentPhoto.getUrl());
    }

    /**
     * 退出确认
     */
    public final void confirmExit() {
        // The dialog appears only when a photo is set, text or a voice is chosen, and the voice
        // did not come from the cache. For example, a photo with voiceId 5 restored from the cache
        // and no text finishes at once.
        if (currentPhoto != null && (!TextUtils.isEmpty(text) || voiceId >= 0) && !audioFromCache) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.updateTexts(getString(R.string.enter_title), null, getString(R.string.enter_yes), getString(R.string.enter_no));
            confirmDialog.show();
            // The callback is attached after show(); mode 2 handles the dialog's answer.
            confirmDialog.callback = new PhotoDetailCallbacks(this, 2);
        } else {
            finish();
        }
    }

    /**
     * 更新试听按钮的状态
     * 0. 默认状态
     * 1. 加载中
     * 2. 可停止
     */
    public final void setPlayState(int state) {
        // State 1 returns early so the spinner keeps turning. States 0 and 2 fall through to stop
        // and hide it. Any other value changes nothing.
        switch (state) {
            case 0:
                frameBg.setBackgroundResource(R.drawable.shape_06e5fc_00f4a0_conver_10);
                listenView.setTextColor(getResources().getColor(R.color.cx_00));
                listenView.setText(R.string.item_generate_listen);
                break;
            case 2:
                frameBg.setBackgroundResource(R.drawable.shape_20_ff_conver_10);
                listenView.setText(R.string.item_generate_stop);
                listenView.setTextColor(getResources().getColor(R.color.cx_ff));
                break;
            case 1:
                frameBg.setBackgroundResource(R.drawable.shape_06e5fc_00f4a0_conver_10);
                listenView.setText("");
                listenView.setTextColor(getResources().getColor(R.color.cx_00));
                loadingView.setVisibility(View.VISIBLE);
                loadingView.startAnimation(CommonUtils.createRotateAnimation(2 * 1000));
                return;
            default:
                return;
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.INVISIBLE);
    }

    /**
     * Empty text leaves the hint and ttsUrl untouched. Otherwise the text is shown, and when reset
     * is false ttsUrl is cleared, because the audition no longer matches.
     */
    public final void updateContentView(boolean reset) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // 文本内容
        copyView.setVisibility(View.VISIBLE);
        frameBg.setVisibility(View.VISIBLE);
        contentView.setText(text);
        contentView.setTextColor(getResources().getColor(R.color.cx_80_ff));
        contentLayout.setMinimumHeight(100);
        if (reset) {
            return;
        }
        ttsUrl = null;
    }

    /**
     * 添加自定义图片
     */
    public static void addCustomIp(CustomPhotoDetailActivity activity, String imgUrl, boolean isDefault) {
        LoadingDialog.showLoading(activity.getSafeContext(), activity.getString(R.string.loading));
        ApiRepository repository = activity.loader;
        AddCustomIpCallback callback = new AddCustomIpCallback(activity);
        AddCustomIPParams params = new AddCustomIPParams();
        params.setUrl(imgUrl);
        params.setTemplate(isDefault);
        repository.service.addCustomIp(params).compose(new SchedulerTransformer()).subscribe(callback);
        repository.addObserver(callback);
    }

    public static void requestTts(CustomPhotoDetailActivity activity, long audioId, String text) {
        activity.generating = true;
        // audioId is passed to the polling callback for both of its id parameters, together with
        // the text being auditioned.
        activity.loader.requestAudition(audioId, text, new AudioPollCallback(activity, audioId, audioId, text));
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    public final void uploadImage(File file) {
        LoadingDialog.showLoading(getSafeContext(), getString(R.string.loading));
        // A successful upload dismisses this dialog and then calls addCustomIp, which shows a new
        // one while the uploaded image URL is registered as a non-default IP.
        loader.uploadFile(file, new BaseResponseObserver() {
            @Override
            public void handleError(String message, int code) {
                LoadingDialog.dismissCurrent();
                // The toast uses the application context, so it works even after the activity has
                // gone.
                ToastUtils.show(App.instance, message);
            }

            @Override
            public void handleData(Object object) {
                BaseResponseBean<UploadResultBean> responseBean = (BaseResponseBean<UploadResultBean>) object;
                LoadingDialog.dismissCurrent();
                UploadResultBean resultBean = responseBean.getData();
                addCustomIp(CustomPhotoDetailActivity.this, resultBean.getImg(), false);
            }
        });
    }

    /**
     * The done and cancel buttons are shown only in edit mode, and the add and edit buttons only
     * outside it.
     */
    public void updateEditUi() {
        if (isEditMode) {
            imageOverView.setVisibility(View.VISIBLE);
            imageCancelView.setVisibility(View.VISIBLE);
            addImageView.setVisibility(View.GONE);
            editImageView.setVisibility(View.GONE);
        } else {
            imageOverView.setVisibility(View.GONE);
            imageCancelView.setVisibility(View.GONE);
            addImageView.setVisibility(View.VISIBLE);
            editImageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 选择图片、拍照结果回传
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 17 and 18 with RESULT_OK are handled; every other result is ignored.
        if (resultCode == Activity.RESULT_OK && (requestCode == 17 || requestCode == 18)) {
            Uri[] realPaths = null;
            // No data yields a one-element array holding null, which then goes to uriToFile.
            if (data == null) {
                realPaths = new Uri[1];
                realPaths[0] = null;
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    realPaths = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        realPaths[i] = clipData.getItemAt(i).getUri();
                    }
                }
                // A single data URI replaces any ClipData list built above.
                if (dataString != null) {
                    realPaths = new Uri[1];
                    realPaths[0] = Uri.parse(dataString);
                }
            }
            if (null != realPaths && realPaths.length != 0) {
                // Only the first URI is used. For example, three clip items with no data string
                // upload only item 0.
                File file = FileUtils.uriToFile(realPaths[0], CustomPhotoDetailActivity.this);
                if (file != null && file.exists()) {
                    // The android.media ExifInterface constructor that takes a File exists only
                    // from API 29, so older devices upload without rotating.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        try {
                            ExifInterface exif = new ExifInterface(file);
                            // A missing orientation tag returns -1. That value, and any value
                            // other than 90, 180 or 270, leaves degree at 0.
                            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
                            int degree = 0;
                            if (orientation != -1) {
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        degree = 90;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        degree = 180;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        degree = 270;
                                        break;
                                }
                            }
                            if (degree != 0) {
                                byte[] compressedImage = BitmapCompressor.compressImage(file);
                                // The name uses the thread's CPU time in milliseconds plus
                                // "_comp.jpeg".
                                File cacheFile = new File(getCacheDir(), SystemClock.currentThreadTimeMillis() + "_comp.jpeg");
                                Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length);

                                // 按拍摄方向旋转图片
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();
                                Matrix mtx = new Matrix();
                                // Rotating a w×h bitmap by 90 or 270 gives an h×w bitmap; the
                                // filter flag smooths the resampling.
                                mtx.preRotate(degree);
                                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx, true);
                                ImageUtils.writeBitmapToFile(rotatedBitmap, cacheFile);
                                uploadImage(cacheFile);
                            } else {
                                byte[] compressedImage = BitmapCompressor.compressImage(file);
                                File cacheFile = new File(getCacheDir(), SystemClock.currentThreadTimeMillis() + "_comp.jpeg");
                                Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length);
                                ImageUtils.writeBitmapToFile(bitmap, cacheFile);
                                uploadImage(cacheFile);
                            }
                        } catch (IOException e) {

                        }
                    } else {
                        // Below Q the compressed image is uploaded as is.
                        byte[] compressedImage = BitmapCompressor.compressImage(file);
                        File cacheFile = new File(getCacheDir(), SystemClock.currentThreadTimeMillis() + "_comp.jpeg");
                        Bitmap bitmap = BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length);
                        ImageUtils.writeBitmapToFile(bitmap, cacheFile);
                        uploadImage(cacheFile);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same check as the close button.
        confirmExit();
    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        int code = messageEvent.code;
        // Code 8 carries the new text as its data; an empty string leaves everything unchanged.
        if (code == 8) {
            Object data = messageEvent.data;
            String textStr = data.toString();
            if (!TextUtils.isEmpty(textStr)) {
                text = textStr;
                updateContentView(false);
            } else {
                return;
            }
        } else if (code == 4) {
            Object data = messageEvent.data;
            if (data instanceof VoiceBean) {
                VoiceBean resp = (VoiceBean) data;
                voiceId = resp.getId();
                audioUrl = resp.getVoiceUrl();
                audioName = resp.getName();
                voicePlatform = resp.getVoicePlatform();
                audioNameView.setText(resp.getName());
            } else {
                return;
            }
        } else {
            return;
        }
        // Reached only from the two accepted cases. A choice the user made is no longer a cached
        // one, and the old audition URL is dropped.
        audioFromCache = false;
        ttsUrl = null;
    }

    /**
     * 获取默认生成的图片
     */
    public ArrayList<CustomPhotoDeftBean.CustomPhotoInfoBean> getDefaultPhotos() {
        // While the config is missing or its list is empty, null is returned and the config is
        // read again on the next call.
        if (defaultPhotos == null) {
            CustomPhotoDeftBean customPhotoDeftBean = (CustomPhotoDeftBean) configRepository.getLatest(ConfigKey.CUSTOM_PHOTO_DEFT);
            if (customPhotoDeftBean != null && customPhotoDeftBean.getList() != null && customPhotoDeftBean.getList().size() > 0) {
                defaultPhotos = customPhotoDeftBean.getList();
            } else {
                return defaultPhotos;
            }
        }
        return defaultPhotos;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending handler work so that nothing runs against the destroyed activity.
            handler.removeCallbacksAndMessages(null);
        }
        // Stops the shared player so that an audition does not keep playing after the screen
        // closes.
        MusicPlayer.InstanceHolder.INSTANCE.stop();
        SharedInstance.InstanceHolder.INSTANCE.doNothing();
    }

    /**
     * Null-safe check used before touching views in asynchronous callbacks.
     */
    public static boolean isActivityGone(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
