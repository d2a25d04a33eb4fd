package com.soltevik.bkgc.ui.generate;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import annotation.PageAnnotation;
import app.api.ApiRepository;
import app.clone.ui.CallbackDispatcher;
import event.EventMessage;
import app.generate.ui.DigitalHumanImageAdapter;
import app.generate.ui.SelectVideoClickListener;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;
import com.knkelly.suno.R;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Two-column grid of videos built from the "p_d_id", "p_figure_id" and "p_url" extras.
 */
@PageAnnotation
public class SelectVideoActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;
    public int digitalId;
    public long figureId;
    public int loadCount = 0;
    public long lastLoadTime = 0;

    public ImageView refreshImage;
    public DigitalHumanImageAdapter videoAdapter;

    public String videoUrl;

    @Override
    public void onEvent(EventMessage event) {
        // An event with code 5 closes this screen. All other codes are ignored here.
        if (event.code == 5) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        Intent intent = getIntent();
        // Missing extras default to 0 for both ids and to null for the URL.
        digitalId = intent.getIntExtra("p_d_id", 0);
        figureId = intent.getLongExtra("p_figure_id", 0L);
        videoUrl = intent.getStringExtra("p_url");
        applyStatusBarPadding();
        refreshImage = findViewById(R.id.iv_refresh_round);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        videoAdapter = new DigitalHumanImageAdapter(videoUrl);
        recyclerView.setAdapter(videoAdapter);
        // The decoration gets 7.5 dp and 15 dp converted to pixels for the current density. At
        // density 2.0 that is about 15 px and 30 px.
        int spacing15Px = AppUtils.dpToPx(getSafeContext(), 15.0f);
        int spacing7Px = AppUtils.dpToPx(getSafeContext(), 7.5f);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing7Px, spacing15Px));
        // Counts the load started by this creation.
        loadCount++;
        ApiRepository repository = loader;
        new AtomicReference<>();
        Objects.requireNonNull(repository);

        findViewById(R.id.iv_back).setOnClickListener(new SelectVideoClickListener(this, 0));
        findViewById(R.id.ll_refresh).setOnClickListener(new SelectVideoClickListener(this, 1));
        videoAdapter.listener = new CallbackDispatcher(this);
    }

    @Override
    public boolean isUploadClone() {
        return true;
    }
}
