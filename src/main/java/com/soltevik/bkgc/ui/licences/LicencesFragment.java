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

import app.api.ApiRepository;
import app.clone.ui.CallbackDispatcher;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;
import promotion.licence.LicenceAdapter;
import promotion.licence.LicenceRefreshListener;
import promotion.licence.LicenceTabListener;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Shows the licence codes in one tab of PromotionChannelsFragment; page starts at 1.
 */
public class LicencesFragment extends BaseFragment {
    public static final int DEFAULT_INDEX = 0;
    public SmartRefreshLayout refreshLayout;
    public TextView allTab;
    public TextView signalTab;
    public LinearLayout errorLayout;
    public ImageView errorIcon;
    public TextView errorText;
    public int page = 1;
    public LicenceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_promotion_code;
    }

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
        adapter = new LicenceAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(o(), 15.0F)));
        // Runs before the refresh listener and click listeners are attached, unlike
        // UsedCodeFragment, which loads last.
        initData(true);
        refreshLayout.N = true;
        refreshLayout.w(true);
        refreshLayout.z(new LicenceRefreshListener(this));
        adapter.callback = new CallbackDispatcher(this);
        // One listener class serves all three views, told apart by the int: 0 error layout, 1 all
        // tab, 2 signal tab.
        errorLayout.setOnClickListener(new LicenceTabListener(this, 0));
        allTab.setOnClickListener(new LicenceTabListener(this, 1));
        signalTab.setOnClickListener(new LicenceTabListener(this, 2));
    }

    public final void initData(boolean refresh) {
        ApiRepository api = this.apiRepository;
        new AtomicReference<>();
        // Throws NullPointerException if apiRepository is null. This class never creates one,
        // while UsedCodeFragment does.
        Objects.requireNonNull(api);
    }
}
