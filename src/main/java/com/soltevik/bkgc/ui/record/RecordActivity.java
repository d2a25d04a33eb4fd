package com.soltevik.bkgc.ui.record;

import android.os.Bundle;

import app.ui.base.BaseActivity;
import com.knkelly.suno.R;

/**
 * Screen that only inflates activity_record; it keeps no state of its own.
 */
public class RecordActivity extends BaseActivity {
    public static final int ZERO_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
    }
}
