/*
 * Lets the user supply the voice sample for a clone task and shows whether one is already
 * attached. onViewCreated reads an optional task id, fills a list with four recording tips, and
 * shows the clone slot when the id is positive or the record slot otherwise. Its click handlers
 * start picking or recording audio. The audio comes back through onActivityResult, is turned into
 * a File and uploaded as the task's voice, and showClonedVoice then switches the slots and shows
 * the voice name kept by the hosting UploadCloneActivity.
 */
package com.soltevik.bkgc.ui.clone.voice;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clone.CloneTaskCallback;
import app.clone.ui.CloneTipAdapter;
import app.ui.base.PlaceholderClickListener;
import app.util.AppUtils;
import app.util2.FileUtils;
import app.voice.click.NavigationClickListener;
import app.voice.click.OpenRecordClick;
import app.voice.click.PickAudioClick;
import app.voice.click.VoiceUploadNoopClick;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.CloneVideoTaskDetailBean;
import com.soltevik.bkgc.ui.clone.UploadCloneActivity;
import com.knkelly.suno.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 上传音频
 */
public class UploadVoiceFragment extends BaseFragment {

    public TextView uploadText;
    public TextView nextText;
    public ImageView recordIcon;//录音按钮

    public TextView managerText;
    public ImageView playIcon;
    public RelativeLayout cloneSlot;
    public RelativeLayout recordSlot;
    /**
     * Stays null when the fragment has no arguments and is -1 when the "p_taskid" argument is
     * absent. Only a positive value counts as an existing task, and showClonedVoice overwrites it
     * after an upload.
     */
    public Long taskId;
    public static final int ZERO_INDEX = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (getArguments() != null) {
            taskId = getArguments().getLong("p_taskid", -1L);
        }

        uploadText = view.findViewById(R.id.tv_upload);
        nextText = view.findViewById(R.id.tv_next);
        recordIcon = view.findViewById(R.id.iv_record);

        managerText = view.findViewById(R.id.tv_manager);
        playIcon = view.findViewById(R.id.iv_play);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recordSlot = view.findViewById(R.id.slot_record);
        cloneSlot = view.findViewById(R.id.slot_clone);
        CloneTipAdapter gridAdapter = new CloneTipAdapter();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(gridAdapter);

        // Recording tips shown as plain rows: record two minutes in a quiet place, stay about 30
        // cm from the microphone, speak loudly and clearly, and the recorded tone sets the clone's
        // tone.
        List<String> strings = Arrays.asList("需在安静的环境下录制2分钟的音频",
                "需与麦克风保持30cm的距离最佳",
                "录制时需声音洪亮，咬字清晰",
                "录制声音的语气语调决定克隆人的语调");
        gridAdapter.items = strings;
        // The adapter's items list is assigned directly, so this full refresh is what makes the
        // rows appear.
        gridAdapter.notifyDataSetChanged();


        // No horizontal gap and 10 dp between rows.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(AppUtils.dpToPx(getContext(), 0F), AppUtils.dpToPx(getContext(), 10F)));


        // Exactly one of the two slots is visible: taskId 42 shows the clone slot, while null, -1
        // or 0 shows the record slot.
        if (taskId != null && taskId > 0) {
            //进行再次克隆
            cloneSlot.setVisibility(View.VISIBLE);
            recordSlot.setVisibility(View.GONE);
        } else {
            recordSlot.setVisibility(View.VISIBLE);
            cloneSlot.setVisibility(View.GONE);
        }


        managerText.setOnClickListener(new VoiceUploadNoopClick(this));

        playIcon.setOnClickListener(PlaceholderClickListener.ONE);


        uploadText.setOnClickListener(new PickAudioClick(this));


        nextText.setOnClickListener(NavigationClickListener.UPLOAD_VOICE);

        recordIcon.setOnClickListener(new OpenRecordClick(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理结果
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedAudioUri = data.getData();
            if (selectedAudioUri != null) {
                // The file behind the Uri (picked, or recorded by RecordActivity) goes up as the
                // clone's voice.
                File file = FileUtils.uriToFile(selectedAudioUri, getContext());
                if (file != null) {
                    // showClonedVoice is handed over as the follow-up, so the slots change only
                    // when CloneTaskCallback invokes it, not here.
                    CloneTaskCallback.upload(CloneTaskCallback.VOICE, this, file, this::showClonedVoice);
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_clone_voice;
    }

    /** The clone task now has the voice: as with a task id, the clone slot shows it. */
    public void showClonedVoice() {
        // The cast requires the fragment to be hosted by UploadCloneActivity, and that activity's
        // cloneTask must be set by the time this runs. The fragment's view must also still exist
        // for the name lookup below.
        CloneVideoTaskDetailBean task = ((UploadCloneActivity) getActivity()).cloneTask;
        taskId = task.getId();
        cloneSlot.setVisibility(View.VISIBLE);
        recordSlot.setVisibility(View.GONE);
        ((TextView) getView().findViewById(R.id.tv_voice_name)).setText(task.getVoiceName());
    }


}
