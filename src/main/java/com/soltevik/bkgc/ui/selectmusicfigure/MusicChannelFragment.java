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

/**
 * Two-tab channel screen. Both tabs get the same figure id from "p_id" and differ only in the
 * "p_sex" value passed down.
 */
public class MusicChannelFragment extends ChannelsFragment {

    public static final int INITIAL_TAB = 0;

    public int figureId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Read before super.onViewCreated so figureId is already set if createPages runs during
        // it; otherwise both tabs would get 0.
        if (this.s != null) {
            this.figureId = this.s.getInt("p_id");
        }
        super.onViewCreated(view, savedInstanceState);
        this.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        view.findViewById(R.id.iv_close).setOnClickListener(new ClickRouter(this));
        // 标题栏高度设为状态栏高度
        View title = view.findViewById(R.id.tv_bar);
        ViewGroup.LayoutParams lp = title.getLayoutParams();
        lp.height = AppUtils.getStatusBarHeight(o());
        title.setLayoutParams(lp);
    }

    @Override
    public List<TabInfo> createPages() {
        // List order is tab order: the female tab sits at position 0, which configureTab compares
        // against INITIAL_TAB.
        final ArrayList<TabInfo> list = new ArrayList<>();
        int femaleId = this.figureId;
        Fragment femaleFragment = new MusicFeedFragment();
        Bundle femaleArgs = new Bundle();
        femaleArgs.putInt("p_id", femaleId);
        femaleArgs.putInt("p_sex", 2);
        femaleFragment.c0(femaleArgs);
        list.add(new TabInfo("女性IP", femaleFragment));
        int maleId = this.figureId;
        Fragment maleFragment = new MusicFeedFragment();
        Bundle maleArgs = new Bundle();
        maleArgs.putInt("p_id", maleId);
        maleArgs.putInt("p_sex", 1);
        maleFragment.c0(maleArgs);
        list.add(new TabInfo("男性IP", maleFragment));
        return list;
    }

    @Override
    public void configureTab(TabLayout.Tab tab, final int position) {
        super.configureTab(tab, position);
        // Tabs without a custom view are left as they are; both selection callbacks use the same
        // guard.
        final View mView = tab.e;
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        int padding = AppUtils.dpToPx(o(), 20);
        tv_tab.setPadding(0, 0, 0, AppUtils.dpToPx(o(), 2));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_tab.getLayoutParams();
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        tv_tab.setLayoutParams(layoutParams);
        // Tabs other than the initial one start at 17sp, the unselected size, while the initial
        // tab keeps its layout size.
        if (position != INITIAL_TAB) {
            tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab, int position) {
        final View mView = tab.e;
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        // 18sp selected against 17sp unselected; keep this in step with configureTab and
        // onTabUnselected.
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab, int position) {
        final View mView = tab.e;
        if (mView == null) {
            return;
        }
        TextView tv_tab = mView.findViewById(R.id.tv_tab);
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_music;
    }
}
