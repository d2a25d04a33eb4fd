/*
 * Text-editing screen. launch passes the starting text as "p_text". onCreate caps input at 1000
 * characters, fills the editor, requests the category list for TextChannelCallback, and leaves
 * cancel and submit to listener classes. An event with code 17 carrying a non-empty TextBean
 * replaces the editor contents, expands the app bar and puts the cursor at the end.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.entity.response.TextBean;
import com.google.android.material.appbar.AppBarLayout;
import com.knkelly.suno.R;

import app.api.ApiRepository;
import app.generate.custom.CloneTxtCloseListener;
import app.generate.custom.TextChannelCallback;
import app.generate.custom.TextSubmitClickListener;
import app.ui.base.BaseActivity;
import network.SchedulerTransformer;

import event.EventMessage;

import annotation.PageAnnotation;

/**
 * 自定义文字页面
 */
@PageAnnotation
public class CustomTxtCloneActivity extends BaseActivity{

    public AppBarLayout appBarLayout;
    public EditText textEdit;
    public TextView cancelView;
    public TextView enterView;

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.title_custom_txt);
    }

    /**
     * A null context is ignored. A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
     * because Android requires it to start an activity from outside one.
     */
    public static void launch(Context context, String text){
        if (context == null)
            return;

        Intent intent = new Intent(context, CustomTxtCloneActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("p_text", text);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clone_custom_txt);
        String customTxt = getIntent().getStringExtra("p_text");
        appBarLayout = findViewById(R.id.layout_appbar);
        textEdit = findViewById(R.id.et_custom_txt);
        cancelView = findViewById(R.id.tv_cancel);
        enterView = findViewById(R.id.tv_enter);

        // The filter and the hint both use 1000. Filters also apply to setText, so an initial text
        // of 1200 characters is cut to 1000.
        textEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        textEdit.setHint(getSafeContext().getResources().getString(R.string.custom_max_len, 1000));

        ApiRepository repository = loader;
        TextChannelCallback callback = new TextChannelCallback(this);
        repository.service.getCustomIpCategory().compose(new SchedulerTransformer()).subscribe(callback);
        repository.addObserver(callback);

        // Set after the filter is installed, so the 1000-character cap covers the passed text too.
        textEdit.setText(customTxt);

        // 关闭当前的编辑页面
        cancelView.setOnClickListener(new CloneTxtCloseListener(this));

        // 提交文字数据
        enterView.setOnClickListener(new TextSubmitClickListener(this));
    }

    @Override
    public void onEvent(EventMessage messageEvent) {
        int code = messageEvent.code;
        if (code == 17) {
            Object data = messageEvent.data;
            if (data instanceof TextBean) {
                TextBean textBean = (TextBean) data;
                if (textBean == null || TextUtils.isEmpty(textBean.getText())) {
                    return;
                }
                // The cast assumes the app bar sits directly in a CoordinatorLayout; otherwise the
                // LayoutParams cast throws.
                CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
                    // An offset of 0 shows the app bar fully expanded after the new text arrives.
                    appBarLayoutBehavior.setTopAndBottomOffset(0);
                }
                textEdit.setText(textBean.getText());
                // Moves the cursor to the end of the inserted text, for example to position 12 for
                // a 12-character text.
                Selection.setSelection(textEdit.getText(), textEdit.getText().toString().length());
                textEdit.requestFocus();
            }
        }
    }
}
