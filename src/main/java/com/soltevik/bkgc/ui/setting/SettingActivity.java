/*
 * Settings screen with terms and privacy rows and a delete button. Both rows use
 * SettingClickListener, told apart by 0 for terms and 1 for privacy. The delete button uses
 * DeleteClickListener. The title comes from getTitleBean.
 */
package com.soltevik.bkgc.ui.setting;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.soltevik.bkgc.entity.TitleBean;
import com.soltevik.bkgc.widget.ZmotionTextView;
import com.knkelly.suno.R;

import app.ui.base.BaseActivity;
import settings.DeleteClickListener;
import settings.SettingClickListener;

public class SettingActivity extends BaseActivity {

    /**
     * Passed to the terms row's listener. The privacy row gets 1.
     */
    public static final int INITIAL_VALUE = 0;

    public RelativeLayout termsLayout;
    public RelativeLayout privacyLayout;
    public ZmotionTextView deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        this.termsLayout = findViewById(R.id.rl_terms);
        this.privacyLayout = findViewById(R.id.rl_privacy);
        this.deleteButton = findViewById(R.id.ztv_delete);

        this.termsLayout.setOnClickListener(new SettingClickListener(this, INITIAL_VALUE));
        this.privacyLayout.setOnClickListener(new SettingClickListener(this, 1));
        this.deleteButton.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public TitleBean getTitleBean() {
        return new TitleBean(R.string.my_setting);
    }
}
