/*
 * Inflates a two-step clone progress layout into this FrameLayout and exposes its second and third
 * step icons, the two connector lines and the two step labels as public fields. Callers then
 * restyle these child views directly.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.knkelly.suno.R;

public class CloneProcessTopView extends FrameLayout {

    public ImageView process2Icon;
    public ImageView process3Icon;
    public ImageView line1Icon;
    public ImageView line2Icon;
    public TextView process2Text;
    public TextView process3Text;

    public CloneProcessTopView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // With attachToRoot true, this view becomes the layout's parent, so the findViewById calls
        // below must run after this line to find its children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_clone_process, this, true);

        process2Icon = findViewById(R.id.iv_process_2);
        process3Icon = findViewById(R.id.iv_process_3);
        line1Icon = findViewById(R.id.iv_line_1);
        line2Icon = findViewById(R.id.iv_line_2);
        process2Text = findViewById(R.id.tv_process_2);
        process3Text = findViewById(R.id.tv_process_3);
    }
}
