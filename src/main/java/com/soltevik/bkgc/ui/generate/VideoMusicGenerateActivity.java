/*
 * Previews a generated video over a cover and a figure image before submission. onCreate checks
 * the intent ids and URLs. It then plays a cached copy named from the MD5 of the video URL, or
 * shows a loading dialog and downloads to that path, with the result going to
 * VideoDownloadCallback. Close, pause and video taps go to VideoMusicClickListener with codes 0, 1
 * and 2, and back asks whether to save a draft. Playback pauses in onPause when isPlaying is set
 * and is released in onDestroy.
 */
package com.soltevik.bkgc.ui.generate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.clone.ui.CallbackDispatcher;
import app.download.FileDownloader;
import app.generate.ui.VideoDownloadCallback;
import app.generate.ui.VideoMusicClickListener;
import app.generate.ui.VideoStateListener;
import app.ui.base.BaseActivity;
import app.ui.base.PlaceholderClickListener;
import app.util.AppUtils;
import media.gallery.ImageUtils;
import app.util2.ToastUtils;
import ui.dialog.ConfirmDialog;
import ui.dialog.LoadingDialog;
import com.knkelly.suno.R;

import java.io.File;

import xyz.doikki.videoplayer.player.VideoView;

public class VideoMusicGenerateActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public ImageView closeButton;
    public ImageView coverImage;
    public long digitalId;
    public long faceVideoId;
    public ImageView figureImage;
    public String figureUrl;
    public boolean playbackCompleted = false;
    public boolean isPlaying = false;
    /**
     * Set here only when the cached file already exists.
     */
    public String localVideoPath;
    public long modelVideoId;
    public ImageView pauseButton;
    public TextView submitButton;
    public String videoUrl;
    public String coverUrl;
    public VideoView videoView;

    /**
     * Opens a two-button confirm dialog. Its choice goes to CallbackDispatcher, which is attached
     * after show().
     */
    public final void confirmSaveDraft() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this);
        confirmDialog.updateTexts("是否保存草稿", null, "不保存", "保存");
        confirmDialog.show();
        confirmDialog.callback = new CallbackDispatcher(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_music_generate);

        Intent intent = getIntent();
        // A null intent skips the check entirely, leaving the ids at 0 and the URLs null.
        if (intent != null) {
            digitalId = intent.getLongExtra("p_dig_id", -1L);
            faceVideoId = intent.getLongExtra("p_face_vid_id", -1L);
            modelVideoId = intent.getLongExtra("p_model_vid_id", -1L);
            figureUrl = intent.getStringExtra("p_figure");
            videoUrl = intent.getStringExtra("p_vid_url");
            coverUrl = intent.getStringExtra("p_cover_url");
            // Rejects an id below 0 (the -1 default for a missing extra) and an empty figure or
            // video URL. coverUrl is not checked.
            if (digitalId < 0 || faceVideoId < 0 || modelVideoId < 0 || TextUtils.isEmpty(figureUrl) || TextUtils.isEmpty(videoUrl)) {
                ToastUtils.show(getSafeContext(), "参数异常");
                finish();
                return;
            }
        }

        closeButton = findViewById(R.id.iv_close);
        coverImage = findViewById(R.id.iv_cover);
        videoView = findViewById(R.id.video_view);
        submitButton = findViewById(R.id.tv_submit);
        figureImage = findViewById(R.id.iv_figure);
        pauseButton = findViewById(R.id.iv_pause);
        pauseButton.setVisibility(View.VISIBLE);

        // The radius is 75 dp converted to pixels.
        app.util2.ViewStyleUtils.setRoundCorner(figureImage, AppUtils.dpToPx(getSafeContext(), 75f));
        RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
        // The top margin equals the status bar height, so the close button sits below the status
        // bar.
        closeParams.topMargin = AppUtils.getStatusBarHeight(getSafeContext());
        closeButton.setLayoutParams(closeParams);

        ImageUtils.loadImageWithFallback(coverImage, coverUrl, 0, 0);
        ImageUtils.loadImageWithFallback(figureImage, figureUrl, 0, 0);
        // Hashing the URL gives each video one fixed file name. A second visit with the same URL
        // finds the file and skips the download.
        String localPath = AppUtils.md5Hex(videoUrl) + ".mp4";
        String localDownloadPath = getCacheDir() + "/DownloadVideo/" + localPath;
        // An existing file plays at once. Otherwise a loading dialog is shown and the download
        // result goes to VideoDownloadCallback.
        if (new File(localDownloadPath).exists()) {
            localVideoPath = localDownloadPath;
            videoView.setUrl(localDownloadPath);
            videoView.start();
        } else {
            LoadingDialog.showLoading(this, getString(R.string.loading));
            FileDownloader.InstanceHolder.INSTANCE
                    .download(videoUrl, localDownloadPath, new VideoDownloadCallback(this));
        }

        closeButton.setOnClickListener(new VideoMusicClickListener(this, 0));

        // Submit uses a shared placeholder listener.
        submitButton.setOnClickListener(PlaceholderClickListener.TWO);

        pauseButton.setOnClickListener(new VideoMusicClickListener(this, 1));
        videoView.setOnClickListener(new VideoMusicClickListener(this, 2));

        videoView.setOnStateChangeListener(new VideoStateListener(this));
        // No player controller is attached. The pause button and view taps are this screen's
        // controls.
        videoView.setVideoController(null);
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the screen directly. It opens the draft dialog.
        confirmSaveDraft();
    }

    @Override
    public void onDestroy() {
        // Pausing and releasing the player before super.onDestroy frees its resources while the
        // view still exists.
        videoView.pause();
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses only when isPlaying is set, and the paused state is kept for when the screen
        // returns.
        if (isPlaying) {
            videoView.pause();
        }
    }
}
