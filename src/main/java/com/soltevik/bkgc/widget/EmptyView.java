/*
 * Inflates an empty-state layout into itself and exposes its error icon and text, so callers can
 * set the message and image.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.knkelly.suno.R;

public class EmptyView extends FrameLayout {

    public ImageView errorIcon;
    public TextView errorText;

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        FrameLayout.inflate(context, R.layout.layout_empty, this);
        errorIcon = findViewById(R.id.iv_error);
        errorText = findViewById(R.id.tv_error);
    }
}
