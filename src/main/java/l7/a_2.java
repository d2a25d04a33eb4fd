/*
 * Immutable bundle of the inset Rect, three ColorStateLists and stroke width of one calendar item
 * style. The static factory a is the only way to build one, and it reads everything from the
 * style's typed attributes in one pass.
 */
package l7;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;

import com.google.android.material.resources.MaterialResources;
import com.knkelly.suno.R;

/**
 * The look of one MaterialCalendar day or year cell, read from an item style (the library keeps
 * its own version of this class package-private). CalendarStyles builds one per cell state.
 */
public final class a_2 {
    /**
     * The style id itself; never 0 for an instance built by a.
     */
    public final int styleResId;
    /**
     * Pixel insets in the order left, top, right, bottom; an attribute the style leaves out gives
     * 0.
     */
    public final Rect insets;
    public final ColorStateList backgroundColor;
    public final ColorStateList textColor;
    public final ColorStateList strokeColor;
    /**
     * Pixels, as produced by getDimensionPixelSize: the value is rounded, a non-zero dimension
     * becomes at least one pixel, and it is 0 when unset.
     */
    public final int strokeWidth;

    private a_2(int styleResId, Rect insets, ColorStateList backgroundColor, ColorStateList textColor,
                ColorStateList strokeColor, int strokeWidth) {
        this.styleResId = styleResId;
        this.insets = insets;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.strokeColor = strokeColor;
        this.strokeWidth = strokeWidth;
    }

    /**
     * Reads the MaterialCalendarItem attributes of itemStyle. A style id of 0 is rejected.
     */
    public static a_2 a(Context context, int itemStyle) {
        // Style 0 names no style, so it is rejected before obtainStyledAttributes is called.
        if (itemStyle == 0) {
            throw new IllegalArgumentException("Cannot create a CalendarItemStyle with a styleResId of 0");
        }
        TypedArray styleableArray = context.obtainStyledAttributes(itemStyle, R.styleable.MaterialCalendarItem);
        try {
            // getDimensionPixelOffset truncates instead of rounding, so an inset of 2.6 px becomes
            // 2 here, while a stroke width of 2.6 px becomes 3.
            Rect insets = new Rect(
                    styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetLeft, 0),
                    styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetTop, 0),
                    styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetRight, 0),
                    styleableArray.getDimensionPixelOffset(R.styleable.MaterialCalendarItem_android_insetBottom, 0));
            ColorStateList backgroundColor = MaterialResources.getColorStateList(
                    context, styleableArray, R.styleable.MaterialCalendarItem_itemFillColor);
            ColorStateList textColor = MaterialResources.getColorStateList(
                    context, styleableArray, R.styleable.MaterialCalendarItem_itemTextColor);
            ColorStateList strokeColor = MaterialResources.getColorStateList(
                    context, styleableArray, R.styleable.MaterialCalendarItem_itemStrokeColor);
            int strokeWidth = styleableArray.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
            return new a_2(itemStyle, insets, backgroundColor, textColor, strokeColor, strokeWidth);
        } finally {
            // The finally block recycles the TypedArray even when a read throws; the array must
            // not be used after this.
            styleableArray.recycle();
        }
    }
}
