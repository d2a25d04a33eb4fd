/*
 * Builds a two-tab screen on ChannelsFragment. getTabs supplies a LicencesFragment and a
 * UsedCodeFragment, and the tab callbacks resize each tab's custom label. The colour hooks return
 * resource ids for the base class to use. The back and info icons go to ChannelClickListener.
 */
package com.soltevik.bkgc.ui.licences;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.base.TabInfo;
import promotion.licence.ChannelClickListener;

public class PromotionChannelsFragment extends ChannelsFragment {
    public static final int DEFAULT_INDEX = 0;
    public ImageView backButton;
    public ImageView infoButton;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion_channel;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton = view.findViewById(R.id.iv_back);
        infoButton = view.findViewById(R.id.iv_info);
        // Index 0 is back and 1 is info, handled inside ChannelClickListener.
        backButton.setOnClickListener(new ChannelClickListener(this, 0));
        infoButton.setOnClickListener(new ChannelClickListener(this, 1));
    }

    @Override
    public List<TabInfo> getTabs() {
        List<TabInfo> tabs = new ArrayList<>();
        // List order sets tab positions: position 0 is LicencesFragment and position 1 is
        // UsedCodeFragment.
        tabs.add(new TabInfo("未激活", new LicencesFragment()));
        tabs.add(new TabInfo("已激活", new UsedCodeFragment()));
        return tabs;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab, int position) {
        super.onTabSelected(tab, position);
        // For position 0 only the base class's handling runs; other positions also get a 17sp
        // label.
        if (position == 0) {
            return;
        }
        View view = tab.getCustomView();
        // Tabs without a custom view have no tv_tab label to resize.
        if (view == null) {
            return;
        }
        TextView tabText = view.findViewById(R.id.tv_tab);
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab, int position) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tabText = view.findViewById(R.id.tv_tab);
        // Every unselected tab, position 0 included, goes to 18sp, one size larger than the
        // selected size.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab, int position) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        TextView tabText = view.findViewById(R.id.tv_tab);
        // Reselecting sets 17sp at any position, including 0, which onTabSelected skips.
        tabText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
    }

    @Override
    public int getSelectedColor() {
        // These return colour resource ids, not resolved colour values.
        return R.color.cx_ff;
    }

    @Override
    public int getUnselectedColor() {
        return R.color.cx_50_ff;
    }
}
