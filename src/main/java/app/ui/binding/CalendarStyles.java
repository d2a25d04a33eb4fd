/*
 * Holds either a calendar view tree or a set of calendar style objects in eight Object fields,
 * depending on which constructor built it. The view constructor stores a ConstraintLayout root, an
 * image, a list and five text views. The Context constructor reads the Material calendar style,
 * turns each day and year style resource into an object through l7.a_2.a, and builds a Paint from
 * the range fill colour. getRoot reads dayStyle as the layout, so it only fits the view
 * constructor.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.widget.ZmotionTextView;
import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.resources.MaterialAttributes;
import com.google.android.material.resources.MaterialResources;
import com.knkelly.suno.R;

public final class CalendarStyles implements ViewBinding {

    /**
     * Typed Object so the same field can hold a view or a style object; which one depends on the
     * constructor used.
     */
    public final Object dayStyle;
    public final Object dayInvalidStyle;
    public final Object daySelectedStyle;
    public final Object dayTodayStyle;
    public final Object yearStyle;
    public final Object yearSelectedStyle;
    public final Object yearTodayStyle;
    public final Object rangeFillPaint;

    /**
     * Views are stored by this exact mapping, not by name. The first argument ends up in dayStyle,
     * and getRoot() casts that back to ConstraintLayout.
     */
    public CalendarStyles(
            ConstraintLayout root,
            ImageView imageView,
            RecyclerView recyclerView,
            ZmotionTextView titleView,
            ZmotionTextView bannerView,
            ZmotionTextView subtitleView,
            ZmotionTextView footerView,
            ZmotionTextView tipsView) {
        this.dayStyle = root;
        this.daySelectedStyle = imageView;
        this.dayTodayStyle = recyclerView;
        this.yearStyle = titleView;
        this.yearSelectedStyle = bannerView;
        this.yearTodayStyle = subtitleView;
        // footerView lands in dayInvalidStyle and tipsView in rangeFillPaint, so a field's name
        // does not tell which view it holds.
        this.dayInvalidStyle = footerView;
        this.rangeFillPaint = tipsView;
    }

    /**
     * Reads the MaterialCalendar styleable from the style that resolveOrThrow resolves for
     * materialCalendarStyle.
     */
    public CalendarStyles(Context context) {
        // resolveOrThrow throws when the theme defines no materialCalendarStyle, so this
        // constructor needs a context whose theme sets it.
        TypedArray a =
                context.obtainStyledAttributes(
                        MaterialAttributes.resolveOrThrow(context, R.attr.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()),
                        R.styleable.MaterialCalendar);

        // getResourceId returns 0 when the attribute is unset, and that 0 goes to l7.a_2.a as is;
        // the same holds for every style read below.
        dayStyle = l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_dayStyle, 0));

        dayInvalidStyle = l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_dayInvalidStyle, 0));

        daySelectedStyle =
                l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_daySelectedStyle, 0));

        dayTodayStyle = l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_dayTodayStyle, 0));

        ColorStateList rangeFillColor = MaterialResources.getColorStateList(context, a, R.styleable.MaterialCalendar_rangeFillColor);

        yearStyle = l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0));

        yearSelectedStyle =
                l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_yearSelectedStyle, 0));

        yearTodayStyle = l7.a_2.a(context, a.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0));

        Paint rangeFillPaint = new Paint();
        this.rangeFillPaint = rangeFillPaint;
        // Only the default colour is kept, so any state-specific colours in rangeFillColor are not
        // used by the Paint.
        rangeFillPaint.setColor(rangeFillColor.getDefaultColor());

        // Must stay after the last read from a, since a TypedArray must not be used once recycled.
        a.recycle();
    }

    @Override
    public View getRoot() {
        // Throws ClassCastException on an instance built from a Context, where dayStyle holds a
        // style object instead of the root layout.
        return (ConstraintLayout) dayStyle;
    }
}
