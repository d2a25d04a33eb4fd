/*
 * Shows a two-column grid of video templates for a figure and reloads it on refresh. onCreate
 * reads the ids and URL from the intent, sets up the grid and its spacing, bumps loadCount and
 * calls loadVideos. Each answer replaces the adapter's items and then schedules stopRefreshSpin.
 * An event with code 5 closes the screen.
 */
package com.soltevik.bkgc.ui.generate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.PageAnnotation;
import app.clone.ui.CallbackDispatcher;
import event.EventMessage;
import app.generate.ui.DigitalHumanImageAdapter;
import app.generate.ui.SelectVideoClickListener;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;
import app.task.ActionRunnable;
import app.util2.ToastUtils;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.DigitalHumanImageListBean;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import com.knkelly.suno.R;

import java.util.ArrayList;

@PageAnnotation
public class SelectVideoActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Number of templates requested per call.
     */
    public static final int PAGE_SIZE = 4;
    public int digitalId;
    public long figureId;
    /**
     * Sent as the page number. onCreate raises it from 0 to 1 before the first request, so the
     * first load asks for page 1.
     */
    public int loadCount = 0;
    /**
     * Compared with the current time in stopRefreshSpin. It is 0 unless something sets it, which
     * makes the computed delay 0.
     */
    public long lastLoadTime = 0;

    public ImageView refreshImage;
    public DigitalHumanImageAdapter videoAdapter;

    public String videoUrl;

    @Override
    public void onEvent(EventMessage event) {
        if (event.code == 5) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        Intent intent = getIntent();
        // Missing extras fall back to 0 and null without any check.
        digitalId = intent.getIntExtra("p_d_id", 0);
        figureId = intent.getLongExtra("p_figure_id", 0L);
        videoUrl = intent.getStringExtra("p_url");
        applyStatusBarPadding();
        refreshImage = findViewById(R.id.iv_refresh_round);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        videoAdapter = new DigitalHumanImageAdapter(videoUrl);
        recyclerView.setAdapter(videoAdapter);
        int spacing15Px = AppUtils.dpToPx(getSafeContext(), 15.0f);
        // The decoration gets 7.5 dp and 15 dp converted to pixels for the current display.
        int spacing7Px = AppUtils.dpToPx(getSafeContext(), 7.5f);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing7Px, spacing15Px));
        loadCount++;
        loadVideos();

        findViewById(R.id.iv_back).setOnClickListener(new SelectVideoClickListener(this, 0));
        findViewById(R.id.ll_refresh).setOnClickListener(new SelectVideoClickListener(this, 1));
        videoAdapter.listener = new CallbackDispatcher(this);
    }

    /**
     * Asks for batch loadCount of the IP's video templates (each refresh counts one more); the answer
     * fills the grid and stops the refresh spin once its turn (400 ms from lastLoadTime) is done.
     */
    public void loadVideos() {
        BaseResponseObserver<DigitalHumanImageListBean> observer = new BaseResponseObserver<DigitalHumanImageListBean>() {
            @Override
            public void handleData(BaseResponseBean<DigitalHumanImageListBean> response) {
                // Null data, a null page or null records all become an empty list, so the grid
                // clears instead of failing.
                DigitalHumanImageListBean.PageDataBean page = response.getData() == null ? null : response.getData().getPageData();
                // The items are replaced, not appended, so only the latest page is shown.
                videoAdapter.items = page == null || page.getRecords() == null ? new ArrayList<>() : page.getRecords();
                videoAdapter.notifyDataSetChanged();
                stopRefreshSpin();
            }

            @Override
            public void handleError(String message, int code) {
                ToastUtils.show(SelectVideoActivity.this, message);
                // The digital id is passed as a string.
                openPurchase(code, "" + digitalId);
                stopRefreshSpin();
            }
        };
        loader.service.getIpVideoList(loadCount, PAGE_SIZE, figureId).compose(new SchedulerTransformer()).subscribe(observer);
        loader.addObserver(observer);
    }

    public void stopRefreshSpin() {
        // The delay is 400 minus the time elapsed since lastLoadTime, floored at 0. Started 150 ms
        // ago, it waits 250 ms. Started 600 ms ago, it runs at once.
        refreshImage.postDelayed(new ActionRunnable(this), Math.max(0, 400 - (System.currentTimeMillis() - lastLoadTime)));
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }
}
