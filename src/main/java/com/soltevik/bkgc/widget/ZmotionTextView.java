/*
 * Applies one of two bundled Poppins weights to an AppCompatTextView, chosen from a custom
 * attribute read once in the constructor.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.knkelly.suno.R;

public class ZmotionTextView extends AppCompatTextView {
    public ZmotionTextView(Context context, AttributeSet attrs){
        super(context, attrs);
        // ZmotionTextStyle picks the weight: 1 means bold, and any other value or unset means medium.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZmotionTextView);
        // font style
        boolean bold = typedArray.getInteger(
                    R.styleable.ZmotionTextView_ZmotionTextStyle,
                    0) == 1;
        typedArray.recycle();
        // Layout previews skip loading assets and keep the default typeface; at runtime each
        // instance loads its font file from assets again, with no caching here.
        if (!isInEditMode()) {
            Typeface typeface;
            if (bold) {
                typeface = Typeface.createFromAsset(
                        getContext().getAssets(),
                        "fonts/Poppins-Bold.ttf");
            } else {
                typeface = Typeface.createFromAsset(
                        getContext().getAssets(),
                        "fonts/Poppins-Medium.ttf");
            }
            // Elegant text height gives tall glyphs room above and below the line.
            setElegantTextHeight(true);
            setTypeface(typeface);
        }
    }
}
