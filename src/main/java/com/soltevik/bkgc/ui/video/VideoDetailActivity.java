/*
 * Plays a video from the URL in the "p_url" extra, but always from a local copy. onCreate derives
 * a cache path from the URL. When that file exists it plays at once; otherwise it shows a loading
 * dialog and hands the URL and path to FileDownloader with a VideoUrlCallback. Player state
 * changes go to PlayStateListener. Every tappable view gets a VideoClickListener told apart by an
 * int action (0 back, 1 save, 2 share, 3 play icon and completion view, 4 the video itself). Those
 * helpers work through the public fields, so the fields are the state they share with this screen.
 */
package com.soltevik.bkgc.ui.video;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.knkelly.suno.R;

import java.io.File;

import app.download.FileDownloader;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util2.ToastUtils;
import media.gallery.VideoSaver;
import ui.dialog.LoadingDialog;
import video.PlayStateListener;
import video.VideoClickListener;
import video.VideoUrlCallback;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays a generated video, with save to the gallery and share. The video (extra "p_url") is
 * downloaded once into cacheDir/DownloadVideo/<md5 of url>.mp4 and played from there.
 */
public class VideoDetailActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_VALUE = 0;

    public ImageView backButton;
    public ImageView saveButton;
    public ImageView shareButton;
    public ImageView playIcon;
    public View completeView;
    public VideoView videoView;

    public String videoUrl;
    /**
     * The local file once downloaded; null while the download runs.
     */
    public String videoPath;
    /**
     * Event name reported when the user saves the video.
     */
    public String reportKey = "video_detail_save_click";
    public boolean isPlaying = false;
    public boolean isCompleted = false;
    public boolean isSaved = false;

    /**
     * Does nothing for a null context or an empty URL, so the screen never opens without a video.
     * Outside an Activity, such as from an application context, NEW_TASK is added because Android
     * needs it to start an activity from a non-activity context.
     */
    public static void start(Context context, String videoUrl) {
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(context, VideoDetailActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("p_url", videoUrl);
        context.startActivity(intent);
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        // When the extra is missing, onCreate finishes before the views are looked up, so
        // videoView stays null; the null checks in onPause and onDestroy rely on this.
        videoUrl = getIntent().getStringExtra("p_url");
        if (TextUtils.isEmpty(videoUrl)) {
            finish();
            return;
        }
        applyStatusBarPadding();
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        shareButton = findViewById(R.id.iv_share);
        playIcon = findViewById(R.id.iv_play);
        completeView = findViewById(R.id.view_complete);
        videoView = findViewById(R.id.video_view);

        videoView.setOnStateChangeListener(new PlayStateListener(this));
        backButton.setOnClickListener(new VideoClickListener(this, 0));
        saveButton.setOnClickListener(new VideoClickListener(this, 1));
        shareButton.setOnClickListener(new VideoClickListener(this, 2));
        playIcon.setOnClickListener(new VideoClickListener(this, 3));
        completeView.setOnClickListener(new VideoClickListener(this, 3));
        videoView.setOnClickListener(new VideoClickListener(this, 4));

        // One URL always maps to one file name, so opening the same video again finds the file and
        // skips the download. Only the file's existence is checked, so any file already at that
        // path is played as it is.
        String path = getCacheDir() + "/DownloadVideo/" + AppUtils.md5Hex(videoUrl) + ".mp4";
        if (new File(path).exists()) {
            videoPath = path;
            loadVideo();
        } else {
            // videoPath stays null while the download runs, so loadVideo and the save step in
            // onRequestPermissionsResult do nothing until a path is set.
            LoadingDialog.showLoading(this, getString(R.string.loading));
            FileDownloader.InstanceHolder.INSTANCE.download(videoUrl, path, new VideoUrlCallback(this));
        }
    }

    /**
     * Plays the downloaded file from the start.
     */
    public final void loadVideo() {
        // The isFinishing check keeps a download that ends after the user has left from starting
        // playback on a closing screen.
        if (TextUtils.isEmpty(videoPath) || isFinishing()) {
            return;
        }
        videoView.setUrl(videoPath);
        videoView.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the storage request of the save button: save once it is granted.
        if (requestCode != 0 || videoPath == null) {
            return;
        }
        // The permission is checked again here rather than read from grantResults. When it is not
        // granted, no save happens and the toast shows isSaved as it already stands.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            isSaved = VideoSaver.saveVideoToGallery(this, videoPath);
        }
        ToastUtils.show(this, isSaved ? R.string.save_success : R.string.save_fail);
    }
}
