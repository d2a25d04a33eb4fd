/*
 * Scales the image evenly so it covers the padded view area. Because the matrix only scales, the
 * image's top-left corner stays fixed and any overflow is cropped at the right or bottom. The
 * matrix is recomputed on every layout pass.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCropImageView extends AppCompatImageView {

    public TopCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Until an image is set there is nothing to scale.
        if (getDrawable() == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        Matrix matrix = getImageMatrix();
        int vWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int vHeight =  getHeight() - getPaddingTop() - getPaddingBottom();
        int iWidth = getDrawable().getIntrinsicWidth();
        int iHeight = getDrawable().getIntrinsicHeight();
        // scales image so that it covers the whole view
        float scale;
        // Cross-multiplying compares aspect ratios without division: a 200×100 image in a 100×100
        // view gives 200·100 > 100·100, so it scales by height to 1.0 and the extra 100 px of
        // width is cropped on the right.
        if (iWidth * vHeight > vWidth * iHeight) {
            scale = vHeight / (float) iHeight;
        } else {
            scale = vWidth / (float) iWidth;
        }
        matrix.setScale(scale, scale);
        setImageMatrix(matrix);
        //调用父类的布局
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public boolean setFrame(int l, int t, int r, int b) {
        return super.setFrame(l, t, r, b);
    }
}
