package com.soltevik.bkgc.ui.licences;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.api.ApiRepository;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;
import promotion.licence.UsedCodeAdapter;
import promotion.licence.UsedRefreshListener;
import promotion.licence.UsedTabListener;

/**
 * Lists used codes. Unlike LicencesFragment, it attaches listeners before loading and creates its
 * ApiRepository when needed.
 */
public class UsedCodeFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public UsedCodeAdapter adapter;
    public LinearLayout errorLayout;
    public ImageView errorIcon;
    public TextView errorText;
    public TextView allTab;
    public TextView signalTab;
    /**
     * Page numbering starts at 1.
     */
    public int page = 1;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        refreshLayout = view.findViewById(R.id.refreshlayout);
        allTab = view.findViewById(R.id.tv_all);
        signalTab = view.findViewById(R.id.tv_signal);
        errorLayout = view.findViewById(R.id.ll_error);
        errorIcon = view.findViewById(R.id.iv_error);
        errorText = view.findViewById(R.id.tv_error);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(o()));
        adapter = new UsedCodeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(o(), 15.0F)));
        refreshLayout.z(new UsedRefreshListener(this));
        // The int picks the action: 0 error layout, 1 all tab, 2 signal tab.
        errorLayout.setOnClickListener(new UsedTabListener(this, 0));
        allTab.setOnClickListener(new UsedTabListener(this, 1));
        signalTab.setOnClickListener(new UsedTabListener(this, 2));
        // Called last, so the refresh and click listeners are already attached when loading
        // starts.
        initData(true);
    }

    public final void initData(boolean refresh) {
        // Created here when absent, so the requireNonNull below does not throw.
        if (apiRepository == null) {
            apiRepository = new ApiRepository();
        }
        ApiRepository api = this.apiRepository;
        new AtomicReference<>();
        Objects.requireNonNull(api);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_used_code;
    }
}
