/*
 * First clone page: the user supplies a video, which is previewed with a cover frame and a player.
 * onViewCreated binds the views, fills the tip list and hands clicks and player-state changes to
 * listener objects that receive this fragment. An activity result with request code 17 or 18 turns
 * the returned URI into a local file and switches from the upload slot to the preview slot.
 * onPause pauses playback and onDestroyView releases the player.
 */
package com.soltevik.bkgc.ui.clone.video;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clone.ui.CloneStepClickListener;
import app.clone.ui.CloneTipAdapter;
import app.clone.ui.PausePlayListener;
import app.clone.ui.ShowDialogListener;
import app.clone.ui.StartPlayListener;
import app.clone.ui.VideoStateListener;

import com.soltevik.bkgc.App;
import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;

import app.util.AppUtils;

import config.ConfigRepository;

import app.widget.GridSpacingItemDecoration;

import java.io.File;
import java.util.Arrays;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import app.util2.FileUtils;
import app.util2.ViewStyleUtils;

import xyz.doikki.videoplayer.player.VideoView;

public class UploadVideoFragment extends BaseFragment {

    public LinearLayout uploadSlot;
    public RelativeLayout showSlot;

    public TextView uploadText;
    public ImageView playIcon;
    public ImageView coverImage;
    public VideoView videoView;

    //下一步
    public TextView nextStepText;
    //重新上传
    public TextView reuploadText;
    public TextView tipText;

    /**
     * Taken as the only result when the activity returns no Intent.
     */
    public Uri videoUri;
    /**
     * Path of the local video being previewed; stays null until a usable result arrives.
     */
    public String filePath;

    public static final int DEFAULT_FLAG = 0;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and cancelled results, leave the page unchanged.
        if ((requestCode == 17 || requestCode == 18)
                && resultCode == Activity.RESULT_OK){
            Uri[] results = null;
            if (data == null) {
                results = new Uri[]{videoUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Multiple selections fill results from ClipData in item order.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string overrides clip data: a result with both a data string and three
                // clip items yields only the data-string URI.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }

            // Only the first URI is used, even when several were returned.
            if (results != null && results.length != 0){
                File tempFile = FileUtils.uriToFile(results[0], getContext());
                if (tempFile != null && tempFile.exists()){
                    filePath = tempFile.getPath();
                    if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) return;
                    showSlot.setVisibility(View.VISIBLE);
                    uploadSlot.setVisibility(View.GONE);
                    // The old player is released before setUrl, so the earlier video's playback is
                    // dropped.
                    videoView.release();
                    videoView.setUrl(filePath);
                    // Any cover-loading failure is swallowed; the preview stays visible, just
                    // without a cover.
                    try {
                        coverImage.setVisibility(View.VISIBLE);
                        // The application context ties the load to the app's lifecycle, not this
                        // fragment's.
                        RequestManager requestManager = Glide.with(App.appContext);
                        // frame(0L) takes the frame at time zero, in microseconds, as the cover
                        // and centre-crops it.
                        requestManager.setDefaultRequestOptions(new RequestOptions().frame(0L).centerCrop());
                        requestManager.load(filePath).into(coverImage);
                    } catch (Throwable throwable) {
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ConfigRepository configRepository = new ConfigRepository();
        uploadSlot = view.findViewById(R.id.upload_slot);
        showSlot = view.findViewById(R.id.show_slot);
        uploadText = view.findViewById(R.id.tv_upload);
        tipText = view.findViewById(R.id.tv_tip);
        playIcon = view.findViewById(R.id.iv_play);
        coverImage = view.findViewById(R.id.iv_cover);
        videoView = view.findViewById(R.id.video_view);
        reuploadText = view.findViewById(R.id.tv_reupload);
        nextStepText = view.findViewById(R.id.tv_next_step);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        CloneTipAdapter cloneTipAdapter = new CloneTipAdapter();
        recyclerView.setAdapter(cloneTipAdapter);
        // Four fixed tips are set before notifyDataSetChanged so the list draws them.
        cloneTipAdapter.items = Arrays.asList(
                "需上传本人单独出镜的视频",
                "需免冠正面、面部无遮挡物、避免面部过大",
                "需在相对安静的场景拍摄，背景尽可能干净",
                "需大约1分钟左右的视频"
        );
        cloneTipAdapter.notifyDataSetChanged();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds 10 dp of spacing to each row of the tip list.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(getContext(), 10)));

        // The page always opens in the upload state, even if a video was chosen before the view
        // was recreated.
        uploadSlot.setVisibility(View.VISIBLE);
        showSlot.setVisibility(View.GONE);
        tipText.setText(getContext().getString(R.string.video_tip_little));

        ViewStyleUtils.setRoundCorner(videoView, AppUtils.dpToPx(getContext(), 15));
        ViewStyleUtils.setRoundCorner(coverImage, AppUtils.dpToPx(getContext(), 15));
        // One listener serves both the upload and re-upload buttons.
        ShowDialogListener showDialogListener = new ShowDialogListener(this);
        uploadText.setOnClickListener(showDialogListener);
        playIcon.setOnClickListener(new StartPlayListener(this));
        videoView.setOnClickListener(new PausePlayListener(this));
        reuploadText.setOnClickListener(showDialogListener);
        videoView.setOnStateChangeListener(new VideoStateListener(this));
        nextStepText.setOnClickListener(new CloneStepClickListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player and its decoder go with the view.
        videoView.release();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clone_video;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Shows the play icon again so the user can resume after returning.
        videoView.pause();
        playIcon.setVisibility(View.VISIBLE);
    }
}
