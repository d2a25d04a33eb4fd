/*
 * Builds the top-level order screen on ChannelsFragment with two tabs, my orders and activation
 * code orders. getTabs supplies the tab fragments and the colour getters supply the tab text
 * colours. The tab callbacks set the selected tab's label to 18 sp and the others to 17 sp.
 * onViewCreated hides the base header and wires this layout's own back button.
 */
package com.soltevik.bkgc.ui.order;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.base.ClickRouter;
import app.ui.base.TabInfo;

import com.soltevik.bkgc.base.ChannelsFragment;
import com.google.android.material.tabs.TabLayout;
import com.knkelly.suno.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单tab 顶级frame
 */
public class OrderChannelsFragment extends ChannelsFragment {
    public static final int INITIAL_TAB = 0;
    public ImageView backButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_channel;
    }

    @Override
    public List<TabInfo> getTabs() {
        List<TabInfo> mTabs = new ArrayList<>();
        // List order sets the tab positions: 0 is BuyOrderFragment and 1 is CodeOrderFragment.
        mTabs.add(new TabInfo("我的订单", new BuyOrderFragment()));
        mTabs.add(new TabInfo("激活码订单", new CodeOrderFragment()));
        return mTabs;
    }

    @Override
    public int getSelectedColor() {
        return R.color.cx_ff;
    }

    @Override
    public int getUnselectedColor() {
        return R.color.cx_50_ff;
    }

    @Override
    public void setupTab(TabLayout.Tab tab, int position) {
        super.setupTab(tab, position);
        // Tab 0 keeps the text size the base class gave it; only later tabs start at the
        // unselected 17 sp.
        if (0 == position) {
            return;
        }
        View customView = tab.getCustomView();
        // A tab without a custom view has no tv_tab label to resize.
        if (customView == null) {
            return;
        }
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab, int position) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        // Selecting a tab raises it from 17 sp to 18 sp, and onTabUnselected sets it back, so only
        // one tab is enlarged.
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab, int position) {
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        TextView tvTab = customView.findViewById(R.id.tv_tab);
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.backButton = view.findViewById(R.id.iv_back);
        // The base header is hidden because this layout has its own back button.
        this.headerView.setVisibility(View.GONE);
        // The back tap goes to ClickRouter, which is given this fragment.
        this.backButton.setOnClickListener(new ClickRouter(this));
    }
}
