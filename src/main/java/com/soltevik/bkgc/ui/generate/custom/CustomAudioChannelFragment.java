/*
 * Builds a fixed-mode tab bar with one CustomAudioListFragment for each entry of the "p_type_list"
 * argument and forwards one selected id to every child. The arguments are read before the base
 * onViewCreated runs, and getTabs turns the list into TabInfo entries. The tab callbacks pad each
 * custom tab view by 13dp and switch its text between 16sp when selected and 15sp when unselected.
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

public class CustomAudioChannelFragment extends ChannelsFragment {
    public ArrayList<String> typeList;
    /**
     * -1 when the arguments lack "p_select_id", and it stays 0 when there are no arguments at all.
     */
    public long selectId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            selectId = args.getLong("p_select_id", -1);
            typeList = args.getStringArrayList("p_type_list");
        }
        super.onViewCreated(view, savedInstanceState);
        // Fixed mode splits the bar's width among the tabs instead of letting the bar scroll.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    // 创建列表 Fragment
    @Override
    public List<TabInfo> getTabs() {
        List<String> list = typeList;
        ArrayList<TabInfo> tabInfos = new ArrayList<>();
        for (int i = 0, size = list.size(); i < size; i++) {
            String tabName = list.get(i);
            // The same string serves as the tab title and the child's "p_id". For example,
            // ["x","y"] with selectId 7 gives tabs "x" and "y", and each child receives its own
            // p_id along with p_select_id 7.
            String typeId = list.get(i);
            long selectId = this.selectId;

            CustomAudioListFragment fragment = new CustomAudioListFragment();
            Bundle arguments = new Bundle();
            arguments.putString("p_id", typeId);
            arguments.putLong("p_select_id", selectId);
            fragment.setArguments(arguments);
            tabInfos.add(new TabInfo(tabName, fragment));
        }
        return tabInfos;
    }

    // 调整 tabLayout padding
    @Override
    public void setupTab(TabLayout.Tab tab, int position) {
        super.setupTab(tab, position);
        View tabChild = tab.getCustomView();
        if (tabChild == null) return;
        TextView tv_tab = tabChild.findViewById(R.id.tv_tab);
        int paddingPx = AppUtils.dpToPx(getContext(), 13);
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
}
