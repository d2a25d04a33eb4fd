/*
 * Builds a scrollable tab bar from the cid strings passed under "p_text_type" and creates one
 * CloneCustomFeedsFragment for each cid. The list is read in onViewCreated before the base class
 * runs, and getTabs turns it into TabInfo entries. The tab callbacks then adjust each tab's custom
 * view: 20dp side padding at setup, 16sp text when selected and 15sp when unselected.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.TabInfo;
import app.util.AppUtils;

public class CloneCustomChannelFragment extends ChannelsFragment {
    /**
     * Stays null when there are no arguments or the key is absent, and getTabs then returns null.
     */
    public ArrayList<String> tabTypes; // 配置类型(cid)列表

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null)
            tabTypes = args.getStringArrayList("p_text_type");
        // The arguments are read before the base onViewCreated call, so tabTypes is already set
        // while the base class sets up the view, and tabLayout is used only after that call.
        super.onViewCreated(view, savedInstanceState);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    // 创建列表 Fragment
    @Override
    public List<TabInfo> getTabs() {
        if (tabTypes == null || tabTypes.isEmpty()) return null;
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        // Each cid is both the tab title and the child's "p_txt_cid" argument. For example,
        // ["a","b"] gives two tabs titled "a" and "b" whose feeds load those cids.
        for (String cid: tabTypes) {
            CloneCustomFeedsFragment fragment = new CloneCustomFeedsFragment();
            Bundle arguments = new Bundle();
            arguments.putString("p_txt_cid", cid);
            fragment.setArguments(arguments);
            tabInfos.add(new TabInfo(cid, fragment));
        }
        return tabInfos;
    }

    // 调整 tabLayout padding
    @Override
    public void setupTab(TabLayout.Tab tab, int position) {
        super.setupTab(tab, position);
        View tabChild = tab.getCustomView();
        // Tabs without a custom view keep their default padding.
        if (tabChild == null) return;
        TextView tv_tab = tabChild.findViewById(R.id.tv_tab);
        int paddingPx = AppUtils.dpToPx(getContext(), 20);
        tv_tab.setPadding(paddingPx, 0, paddingPx, 0);
    }

    // 字体放大
    @Override
    public void onTabSelected(TabLayout.Tab tab, int position) {
        View tabChild = tab.getCustomView();
        if (tabChild == null) return;
        TextView tv_tab = tabChild.findViewById(R.id.tv_tab);
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    }

    // 字体恢复
    @Override
    public void onTabUnselected(TabLayout.Tab tab, int position) {
        View tabChild = tab.getCustomView();
        if (tabChild == null) return;
        TextView tv_tab = tabChild.findViewById(R.id.tv_tab);
        tv_tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_clone_custom;
    }
}
