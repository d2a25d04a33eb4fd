/*
 * Voice-selection screen. It reads the current choice from the "p_select_id" extra, asks the
 * server for the custom IP categories, and hands the result to SelectAudioCallback with this
 * activity. It closes itself when an event with code 4 arrives, which is the code
 * CustomPhotoDetailActivity treats as a chosen voice.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.os.Bundle;

import com.soltevik.bkgc.entity.TitleBean;
import com.knkelly.suno.R;

import config.ConfigRepository;

import app.api.ApiRepository;
import app.generate.custom.SelectAudioCallback;
import app.ui.base.BaseActivity;
import network.SchedulerTransformer;

import event.EventMessage;

import annotation.PageAnnotation;

/**
 * 选择音频
 */
@PageAnnotation
public class CustomSelectAudioActivity extends BaseActivity {
    /**
     * -1 when the extra is absent.
     */
    public long selectId = -1;

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_select_audio);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_frame);
        ConfigRepository configRepository = new ConfigRepository();
        selectId = getIntent().getLongExtra("p_select_id", -1L);
        ApiRepository repository = loader;
        SelectAudioCallback callback = new SelectAudioCallback(this);
        repository.service.getCustomIpCategory().compose(new SchedulerTransformer()).subscribe(callback);
        repository.addObserver(callback);
    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        int code = messageEvent.code;
        // Only code 4 closes the screen; other events are ignored.
        if (code != 4) {
            return;
        }
        finish();
    }

}
