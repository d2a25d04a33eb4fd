package com.soltevik.bkgc.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.knkelly.suno.R;

public class CustomTabView extends RelativeLayout {
    public ImageView iconView;
    public int selectedIcon;
    public int normalIcon;

    /**
     * Code-only constructor with no AttributeSet, so no XML attributes apply. selectedIcon and
     * normalIcon stay 0 until the caller sets them.
     */
    public CustomTabView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_home_tab_item, this, true);
        iconView = findViewById(R.id.iv_icon);
    }
}
