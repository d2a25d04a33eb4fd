/*
 * Hosts a three-page clone flow in a ViewPager: video upload, voice upload, then success, with a
 * step indicator above it. Steps two and three first show as pending. If the Intent carries a
 * p_taskid above zero, the indicator switches to the in-progress look and labels step three "克隆中".
 * Event 11 is then posted with the id and the pager jumps straight to the voice page. The Intent
 * extras are also given to the voice page as its arguments, so that page can read the same task
 * id.
 */
package com.soltevik.bkgc.ui.clone;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.clone.UploadCloneAdapter;
import app.ui.base.BaseActivity;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.CloneVideoTaskDetailBean;
import com.soltevik.bkgc.ui.clone.success.CloneSuccessFragment;
import com.soltevik.bkgc.ui.clone.video.UploadVideoFragment;
import com.soltevik.bkgc.ui.clone.voice.UploadVoiceFragment;
import com.soltevik.bkgc.widget.CloneProcessTopView;
import com.knkelly.suno.R;

import java.util.Arrays;
import java.util.List;

import event.EventMessage;
import event.EventBus;

public class UploadCloneActivity extends BaseActivity {
    public CloneProcessTopView cloneProcessTopView;
    public ViewPager viewPager;
    //是否存在未完成的任务，有则直接进入任务界面
    public Long taskId;
    /** The clone task as the server last answered it (CloneTaskCallback). */
    public CloneVideoTaskDetailBean cloneTask;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_clone);
        applyStatusBarPadding();

        Intent intent = getIntent();
        // Checking hasExtra first keeps taskId null, not -1, when the extra is absent.
        if (intent.hasExtra("p_taskid")){
            taskId = intent.getLongExtra("p_taskid", -1L);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.title_clone);

        cloneProcessTopView = findViewById(R.id.clone_process);
        viewPager = findViewById(R.id.view_pager);

        // Initial indicator: both lines use the _n image and the step two and three labels use
        // cx_50_ff; the branch below replaces these for an existing task.
        cloneProcessTopView.process2Icon.setImageResource(R.mipmap.ic_clone_process_2_s);
        cloneProcessTopView.process3Icon.setImageResource(R.mipmap.ic_clone_process_3_s);
        cloneProcessTopView.line1Icon.setImageResource(R.mipmap.ic_clone_line_n);
        cloneProcessTopView.line2Icon.setImageResource(R.mipmap.ic_clone_line_n);
        cloneProcessTopView.process2Text.setTextColor(cloneProcessTopView.getResources().getColor(R.color.cx_50_ff));
        cloneProcessTopView.process3Text.setTextColor(cloneProcessTopView.getResources().getColor(R.color.cx_50_ff));
        cloneProcessTopView.process3Text.setText("克隆成功");
        // Page order fixes the indexes: 0 video, 1 voice, 2 success. data.get(1) and
        // setCurrentItem(1) both rely on it.
        List<BaseFragment> data = Arrays.asList(new UploadVideoFragment(), new UploadVoiceFragment(), new CloneSuccessFragment());
        // The voice page reads p_taskid from its arguments; event 11 below reaches no page, as the
        // pager makes them only at its first layout.
        data.get(1).setArguments(intent.getExtras());
        UploadCloneAdapter uploadCloneAdapter = new UploadCloneAdapter(this, getSupportFragmentManager(), data);
        viewPager.setAdapter(uploadCloneAdapter);

        // A -1 from getLongExtra fails this check, as does 0, so only a real id reopens a task.
        if (taskId != null && taskId > 0){
            long id = taskId;
            // 已有任务：切换到克隆中状态
            cloneProcessTopView.process2Icon.setImageResource(R.mipmap.ic_clone_process_2_s);
            cloneProcessTopView.process3Icon.setImageResource(R.mipmap.ic_clone_process_3_s);
            // For an existing task both lines switch to the _s image, and step two's label takes
            // cx_ff.
            cloneProcessTopView.line1Icon.setImageResource(R.mipmap.ic_clone_line_s);
            cloneProcessTopView.line2Icon.setImageResource(R.mipmap.ic_clone_line_s);
            cloneProcessTopView.process2Text.setTextColor(cloneProcessTopView.getResources().getColor(R.color.cx_ff));
            cloneProcessTopView.process3Text.setTextColor(cloneProcessTopView.getResources().getColor(R.color.cx_50_ff));
            cloneProcessTopView.process3Text.setText("克隆中");
            EventBus.getInstance().post(new EventMessage(11, Long.valueOf(id)));
            // false jumps to the voice page without the scroll animation.
            viewPager.setCurrentItem(1, false);
        }
    }
}
