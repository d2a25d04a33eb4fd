package app.support;

import com.knkelly.suno.R;

/**
 * Each index constant is a position in the array with the same prefix. For example,
 * ArcRectFView_arc_rect_view_color = 1 selects ArcRectFView[1], so reordering an array breaks its
 * indices.
 */
public final class ViewStyleables {
    public static final int ArcRectFView_arc_rect_view_arc_weight = 0;
    public static final int ArcRectFView_arc_rect_view_color = 1;
    public static final int ArcRectFView_arc_rect_view_rect_weight = 2;
    public static final int[] ArcRectFView = R.styleable.ArcRectFView;
    public static final int CxIndicatorView_indicator_background = 0;
    public static final int[] CxIndicatorView = R.styleable.CxIndicatorView;
    public static final int ZmotionTextView_ZmotionTextStyle = 0;
    public static final int[] ZmotionTextView = R.styleable.ZmotionTextView;
    public static final int customWidgets_key = 0;
    public static final int customWidgets_line = 1;
    public static final int[] customWidgets = R.styleable.customWidgets;
}
