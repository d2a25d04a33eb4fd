/*
 * Shows a generated song and plays its media. start packs a SunoSyntheticBean into the intent, and
 * onCreate reads it back, shows the cover, title and lyrics, then downloads the video as mp4, or
 * the audio as mp3 through downloadMedia. Download callbacks record localPath and move back to the
 * UI thread, and playLocal plays that file through the shared MusicPlayer. Saving to the gallery
 * uses localPath after a permission result, and onDestroy stops the player.
 */
package com.soltevik.bkgc.ui.music;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.soltevik.bkgc.entity.response.SunoSyntheticBean;
import com.soltevik.bkgc.widget.ZmotionTextView;
import com.knkelly.suno.R;

import java.io.File;
import java.io.IOException;

import app.core.MusicPlayer;
import app.download.DownloadCallbackAdapter;
import app.download.FileDownloader;
import app.music.detail.ActionClickListener;
import app.music.detail.MusicDetailCallback;
import app.music.detail.MusicDownloadListener;
import app.task.ActionRunnable;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import androidx.core.content.ContextCompat;
import app.util2.ToastUtils;
import media.gallery.ImageUtils;
import media.gallery.SharedInstance;
import media.gallery.VideoSaver;
import app.task.PurchaseRetryTask;
import ui.dialog.LoadingDialog;

public class MusicDetailActivity extends BaseActivity {
    public ImageView backButton;

    public ImageView saveButton;

    public ImageView shareButton;

    public ImageView musicButton;

    public ImageView coverView;

    public ZmotionTextView titleView;

    public ZmotionTextView descView;

    public static final int DEFAULT_FLAG = 0;

    public SunoSyntheticBean bean;

    /**
     * Result of the last gallery save. It keeps its value until a save is attempted again.
     */
    public boolean saved = false;

    /**
     * Empty until a download succeeds; playback and gallery saving both read this path.
     */
    public String localPath = "";

    public String videoUrl;

    public String audioUrl;

    /**
     * Set by playLocal before playback starts, and cleared when the player throws.
     */
    public boolean playing = false;

    public static void start(Context context, SunoSyntheticBean bean) {
        // A null context is ignored, and no activity is started.
        if(context == null) {
            return;
        }
        Intent intent = new Intent(context, MusicDetailActivity.class);
        if(!(context instanceof Activity)) {
            // A non-activity context, such as the application, needs a new task to start an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // The bean must be Serializable, because onCreate reads it back under the same key with
        // getSerializableExtra.
        intent.putExtra("p_bean", bean);
        context.startActivity(intent);
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_detail);
        Intent intent = getIntent();
        bean = (SunoSyntheticBean) intent.getSerializableExtra("p_bean");
        // Without the bean there is nothing to show, so the screen closes at once.
        if(bean == null) {
            finish();
            return;
        }
        // The video URL is fetched first when there is one; the audio URL is the fallback when the
        // video is missing or fails to download.
        if(!TextUtils.isEmpty(bean.getGenVideoUrl())) {
            videoUrl = bean.getGenVideoUrl();
        }
        if(!TextUtils.isEmpty(bean.getGenAudioUrl())) {
            audioUrl = bean.getGenAudioUrl();
        }
        applyStatusBarPadding();
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        shareButton = findViewById(R.id.iv_share);
        musicButton = findViewById(R.id.iv_music);
        coverView = findViewById(R.id.iv_cover);
        titleView = findViewById(R.id.tv_title);
        descView = findViewById(R.id.tv_desc);
        // Cover, title and text are set only when getLyrics() is non-null, but the displayed text
        // comes from getGenLyrics(), empty while there are none.
        if(bean != null && bean.getLyrics() != null) {
            ImageUtils.loadImageWithFallback(coverView, bean.getGenImageUrl(), 0, 0);
            String lyrics = bean.getGenLyrics() != null ? bean.getGenLyrics() : "";
            // Each separator becomes a line break; for example "a,b.c。d" becomes four lines.
            if(lyrics.indexOf(",") >= 0) {
                lyrics = lyrics.replace(",", "\n");
            }
            if(lyrics.indexOf(".") >= 0) {
                lyrics = lyrics.replace(".", "\n");
            }
            if(lyrics.indexOf("，") >= 0) {
                lyrics = lyrics.replace("，", "\n");
            }
            if(lyrics.indexOf("。") >= 0) {
                lyrics = lyrics.replace("。", "\n");
            }
            titleView.setText(bean.getTitle());
            descView.setText(lyrics);
        }
        //download media
        if(!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            playLocal();
        } else {
            if(TextUtils.isEmpty(videoUrl)) {
                downloadMedia();
            } else {
                LoadingDialog.showLoading(this, getString(R.string.loading));
                // The mp4 goes to a cache file named from the URL hash, and MusicDownloadListener
                // takes the result.
                FileDownloader.InstanceHolder.INSTANCE.download(videoUrl, buildCachePath("mp4"), new MusicDownloadListener(this));
            }
        }

        backButton.setOnClickListener(new ActionClickListener(this, 0));
        saveButton.setOnClickListener(new ActionClickListener(this, 1));
        shareButton.setOnClickListener(new ActionClickListener(this, 2));
        musicButton.setOnClickListener(new ActionClickListener(this, 3));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MusicPlayer.InstanceHolder.INSTANCE.stop();
        SharedInstance.InstanceHolder.INSTANCE.doNothing();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Permission is checked again at this point rather than read from grantResults. If
                // it is not granted, saved keeps its earlier value, and that value picks the
                // toast.
                boolean granted = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                if (granted) {
                    saved = VideoSaver.saveVideoToGallery(this, localPath);
                }
                if(saved) {
                    ToastUtils.show(this, R.string.save_success);
                } else {
                    ToastUtils.show(this, getString(R.string.save_fail));
                }
                break;
            default:
                break;
        }
    }

    public final String buildCachePath(String type) {
        // Any type other than "mp4" gives an mp3 name. Example: "mp3" gives md5Hex(audioUrl) +
        // ".mp3", so the same URL always maps to the same cache file.
        String name = type.equals("mp4")? AppUtils.md5Hex(videoUrl) + ".mp4":AppUtils.md5Hex(audioUrl) + ".mp3";
        return getCacheDir() + "/DownloadVideo/" + name;
    }


    public void downloadMedia() {
        // Without an audio URL there is nothing to fall back to, so nothing is downloaded.
        if (TextUtils.isEmpty(audioUrl)) {
            return;
        }
        LoadingDialog.showLoading(this, getString(R.string.loading));
        // Inside this anonymous class, "this" is the DownloadListener, not the activity.
        // That is the object passed to ActionRunnable and PurchaseRetryTask.
        FileDownloader.InstanceHolder.INSTANCE.download(audioUrl, buildCachePath("mp3"), new DownloadListener(this) {
            @Override
            public void onSuccess(String filePath) {
                // Set before the UI-thread task is posted, so that task already sees the new path.
                localPath = filePath;
                runOnUiThread(new ActionRunnable(this));
            }

            @Override
            public void onError(String errorInfo) {
                runOnUiThread(new PurchaseRetryTask(this, errorInfo));
            }
        });
    }

    public final void playLocal() {
        playing = true;
        // The button's selected state follows playing and is undone when playback fails to start.
        musicButton.setSelected(true);
        try {
            MusicPlayer.InstanceHolder.INSTANCE.play(localPath, new MusicDetailCallback(this, 0));
        } catch (IOException e) {
            playing = false;
            musicButton.setSelected(false);
        }
    }

    /**
     * Download callback of the mp3 fallback. ActionRunnable and PurchaseRetryTask reach the screen
     * through activity.
     */
    public abstract static class DownloadListener extends DownloadCallbackAdapter {
        /**
         * The screen that the download callbacks act on.
         */
        public final MusicDetailActivity activity;

        public DownloadListener(MusicDetailActivity activity) {
            this.activity = activity;
        }
    }
}
