/*
 * Draws a drawable indicator under a TabLayout in place of its default one, and moves it as tabs
 * are selected or a ViewPager scrolls. setupWithTabLayout must run before any positioning, because
 * getTabView reads tabLayout; setupWithViewPager is optional. When a pager is attached, tab taps
 * are forwarded to it, and its scroll callbacks recompute indicatorCenterX by interpolating
 * between adjacent tab views. onDraw centres the drawable on that X at its intrinsic width and the
 * full view height. The view copies the TabLayout's horizontal scroll so the indicator stays under
 * its tab.
 */
package com.soltevik.bkgc.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

public class CxIndicatorView extends View implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    @DrawableRes
    public int indicatorDrawableRes;
    /**
     * Centre of the indicator in the TabLayout's content coordinates; onDraw draws nothing until
     * this is positive, so 0 means not yet placed.
     */
    public int indicatorCenterX;


    public CxIndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CxIndicatorView, 0, 0);
        // The primary indicator shape is used when indicator_background is unset.
        indicatorDrawableRes = typedArray.getResourceId(R.styleable.CxIndicatorView_indicator_background, R.drawable.shape_indicator_primary);
        typedArray.recycle();
    }

    /**
     * Only stores the resource; onDraw loads it on each pass, so the new drawable shows on the
     * next invalidate.
     */
    public void setBgIndicator(@DrawableRes int indicatorDrawableRes) {
        this.indicatorDrawableRes = indicatorDrawableRes;
    }

    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        //消除默认tabLayout indicator
        tabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        tabLayout.addOnTabSelectedListener(this);
        // TabLayout scrolls its tab strip sideways, so this view scrolls to the same offset;
        // because indicatorCenterX is in content coordinates, the indicator then stays under its
        // tab.
        tabLayout.getViewTreeObserver().addOnScrollChangedListener(
                new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        if (CxIndicatorView.this.tabLayout.getScrollX() != getScrollX()) {
                            scrollTo(CxIndicatorView.this.tabLayout.getScrollX(),
                                    CxIndicatorView.this.tabLayout.getScrollY());
                        }
                    }
                });
        setElevation(this.tabLayout.getElevation());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Clears each tab view's own background; only tabs that exist when this runs are
            // cleared.
            getTabView(i).setBackgroundResource(0);
        }
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
    }

    public void setCurrentItem(int index) {
        updateIndicatorPosition(index, 0);
        invalidate();
    }


/*偏移位置 移动

从position到positionOffset 的百分比值

*/

    public final void updateIndicatorPosition(int position, float positionOffset) {
        // With positionOffset 0.25 between a tab spanning 0–100 and the next spanning 100–220,
        // left = 0.25·100 + 0.75·0 = 25 and right = 0.25·220 + 0.75·100 = 130, so the centre is
        // 77; the last tab has no next one and uses its own bounds.
        final View selectedChild = getTabView(position);

        final int left, right;
        if (positionOffset > 0 && position < (tabLayout.getTabCount() - 1)) {
            View nextTitle = getTabView(position + 1);
            left = (int) (positionOffset * nextTitle.getLeft() +
                    (1.0f - positionOffset) * selectedChild.getLeft());
            right = (int) (positionOffset * nextTitle.getRight() +
                    (1.0f - positionOffset) * selectedChild.getRight());
        } else {
            left = selectedChild.getLeft();
            right = selectedChild.getRight();
        }
        indicatorCenterX = (left + right) / 2;
    }

    /**
     * The TabLayout's first child is its internal strip with one view per tab, so index picks that
     * tab's view; the result is null when no TabLayout is set or it has no tabs.
     */
    public final View getTabView(int index) {
        ViewGroup view = null;
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            view = (ViewGroup) tabLayout.getChildAt(0);
        }
        return view == null ? null : view.getChildAt(index);
    }

    //tablayout
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // With a pager, a tab tap only moves the pager and the indicator follows through
        // onPageScrolled; the position check skips setting the page already shown. Without a
        // pager, the indicator jumps straight to the tab.
        if (viewPager != null) {
            if (tab.getPosition() != viewPager.getCurrentItem())
                viewPager.setCurrentItem(tab.getPosition());
        } else {
            updateIndicatorPosition(tab.getPosition(), 0);
            invalidate();
        }
    }

    //tabLayout
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    //tabLayout
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    //viewPager  position 是滚动的主导，positionOffset 支线 给icon滚动
    // position是页面中的跳转，支线给icon滚动
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateIndicatorPosition(position, positionOffset);
        invalidate();
    }

    //viewpager
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab selection in step with page swipes; the check stops a loop of tab, pager,
        // tab re-selecting the same tab.
        if (tabLayout.getSelectedTabPosition() != position) {
            TabLayout.Tab currentTab = tabLayout.getTabAt(position);
            currentTab.select();
        }
    }

    //viewpager.listener
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //draw slider
        if (indicatorCenterX > 0) {
            // Bounds are the drawable's intrinsic width centred on indicatorCenterX: a 40 px
            // drawable at centre 77 spans 57 to 97, over the full canvas height.
            final int layerToRestore = canvas.save();
            Drawable drawable = getContext().getDrawable(indicatorDrawableRes);
            float w = drawable.getIntrinsicWidth();
            //draw
            drawable.setBounds((int) (indicatorCenterX - w / 2),
                    0,
                    (int) (indicatorCenterX + w / 2),
                    canvas.getHeight());
            drawable.draw(canvas);
            canvas.restoreToCount(layerToRestore);
        }
    }
}
