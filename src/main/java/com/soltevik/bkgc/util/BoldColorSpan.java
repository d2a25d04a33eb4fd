package com.soltevik.bkgc.util;

import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;

/**
 * Colours text through ForegroundColorSpan and, when isBold is set, also draws it with fake bold
 * weight.
 */
public class BoldColorSpan extends ForegroundColorSpan {
    public final boolean isBold;

    public BoldColorSpan(int color, boolean isBold) {
        super(color);
        this.isBold = isBold;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // Runs after the colour is applied; a false value also clears fake bold on the paint.
        ds.setFakeBoldText(isBold);
    }
}
