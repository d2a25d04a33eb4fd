/*
 * Hosts two tabs of figure feeds for the figure id passed in as the "p_id" argument. getTabs
 * builds one MusicFeedFragment per tab, and both get the same id. The first tab is labelled female
 * and sends p_sex 2; the second is labelled male and sends p_sex 1. setupTab, onTabSelected and
 * onTabUnselected share one text-size rule: 17sp for unselected tabs and 18sp for the selected
 * one. setupTab leaves the tab at INITIAL_TAB at the layout's own size. The title bar is resized
 * to the status bar height, so content starts below the system bar.
 */
package com.soltevik.bkgc.ui.selectmusicfigure;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import app.ui.base.ClickRouter;
import app.ui.base.TabInfo;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class MusicChannelFragment extends ChannelsFragment {

    /**
     * setupTab leaves the tab at this position at its layout size, so it does not start at the
     * 17sp used for unselected tabs.
     */
    public static final int INITIAL_TAB = 0;

    /**
     * Copied from the "p_id" argument and passed to both tabs. It stays 0 when the fragment has no
     * arguments.
     */
    public int figureId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before super.onViewCreated so figureId is already set if getTabs runs during
        // it; otherwise both tabs would get 0.
        if (getArguments() != null) {
            this.figureId = getArguments().getInt("p_id");
        }
        super.onViewCreated(view, savedInstanceState);
        // Fixed mode shows both tabs at once across the width instead of in a scrolling strip.
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickRouter(this));
        // 标题栏高度设为状态栏高度
        View title = view.findViewById(R.id.tv_bar);
        ViewGroup.LayoutParams lp = title.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(getContext());
        title.setLayoutParams(lp);
    }

    @Override
    public List<TabInfo> getTabs() {
        // List order is tab order: the female tab sits at position 0, which setupTab compares
        // against INITIAL_TAB.
        final ArrayList<TabInfo> list = new ArrayList<>();
        int femaleId = this.figureId;
        Fragment femaleFragment = new MusicFeedFragment();
        Bundle femaleArgs = new Bundle();
        // MusicFeedFragment reads "p_id" into figureId and "p_sex" into sex, then sends both with
        // every page request.
        femaleArgs.putInt("p_id", femaleId);
        femaleArgs.putInt("p_sex", 2);
        femaleFragment.setArguments(femaleArgs);
        list.add(new TabInfo("女性IP", femaleFragment));
        int maleId = this.figureId;
        Fragment maleFragment = new MusicFeedFragment();
        Bundle maleArgs = new Bundle();
        maleArgs.putInt("p_id", maleId);
        maleArgs.putInt("p_sex", 1);
        maleFragment.setArguments(maleArgs);
        list.add(new TabInfo("男性IP", maleFragment));
        return list;
    }

    @Override
    public void setupTab(TabLayout.Tab tab, final int position) {
        super.setupTab(tab, position);
        // A tab without a custom view is left unstyled, and no text view lookup is attempted.
        final View mView = tab.getCustomView();
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        // The 20dp value is used as the left and right margins around the label, not as padding;
        // only the 2dp bottom padding goes inside the text view.
        int padding = AppUtils.dpToPx(getContext(), 20);
        tv_tab.setPadding(0, 0, 0, AppUtils.dpToPx(getContext(), 2));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_tab.getLayoutParams();
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        tv_tab.setLayoutParams(layoutParams);
        // Each other tab starts at the unselected size of 17sp. onTabSelected raises a tab to 18sp
        // when it is chosen.
        if (position != INITIAL_TAB) {
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab, int position) {
        final View mView = tab.getCustomView();
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        // 18sp selected against 17sp unselected; keep this in step with setupTab and
        // onTabUnselected.
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab, int position) {
        final View mView = tab.getCustomView();
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        // Returns the tab to 17sp, the same size setupTab gives tabs that are not initially
        // selected.
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_music;
    }
}
