/*
 * Shows one cid's text feed in a vertical RecyclerView inside a SmartRefreshLayout. onViewCreated
 * wires the views, adapter and 20dp spacing and reads the cid from "p_txt_cid". It then attaches a
 * CloneFeedsRefreshListener bound to this fragment and calls loadData. loadData asks apiRepository
 * for the current page and passes the result to a CloneFeedsCallback that is also bound to this
 * fragment.
 */
package com.soltevik.bkgc.ui.generate.custom;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.generate.custom.CloneFeedsCallback;
import app.generate.custom.CloneFeedsRefreshListener;
import app.generate.custom.TextBeanAdapter;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

public class CloneCustomFeedsFragment extends BaseFragment {
    // Data
    public String cid;     // typeId
    /**
     * Starts at 1, and nothing in this class changes it, so loadData requests whatever page the
     * field holds when it is called.
     */
    public int page = 1;
    public TextBeanAdapter adapter;

    // View
    public SmartRefreshLayout refreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 刷新控件
        refreshLayout = view.findViewById(R.id.refreshlayout);
        // adapter
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter = new TextBeanAdapter());
        // layout
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // spacing
        int leftPx = AppUtils.dpToPx(getContext(), 20), topPx = AppUtils.dpToPx(getContext(), 20);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(leftPx, topPx));
        // cid
        Bundle args = getArguments();
        // Read before loadData below because the request uses cid, which stays null when there are
        // no arguments.
        if (args != null) cid = args.getString("p_txt_cid");
        // Listener
        refreshLayout.setOnRefreshLoadMoreListener(new CloneFeedsRefreshListener(this));
        loadData();
    }

    @Override
    public void loadData() {
        apiRepository.fetchTexts(cid, page, new CloneFeedsCallback(this, true, true));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed_clone_custom;
    }
}
