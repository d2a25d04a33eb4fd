package com.soltevik.bkgc.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.ui.order.CodeOrderAdapter;
import app.ui.order.CodeOrderLoadListener;
import app.util.AppUtils;
import app.widget.GridSpacingItemDecoration;

import com.soltevik.bkgc.base.BaseFragment;
import com.knkelly.suno.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Second tab of OrderChannelsFragment; it shares fragment_order and its view ids with
 * BuyOrderFragment.
 */
public class CodeOrderFragment extends BaseFragment {
    public CodeOrderAdapter codeAdapter;
    /**
     * Page number for paged loading, starting at 1.
     */
    public int page = 1;
    public SmartRefreshLayout refreshLayout;

    public View errorView;
    public TextView errorText;
    public ImageView errorImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void loadData() {
        ApiRepository loader = this.loader;
        new AtomicReference<>();
        // Only checks that loader is set, throwing NullPointerException if it is null.
        Objects.requireNonNull(loader);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorView = view.findViewById(R.id.ll_error);
        this.errorText = (TextView) view.findViewById(R.id.tv_error);
        this.errorImage = (ImageView) view.findViewById(R.id.iv_error);
        this.refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshlayout);
        this.codeAdapter = new CodeOrderAdapter();
        RecyclerView mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(o()));
        int spacingSize = AppUtils.dpToPx(o(), 15.0F);
        // The 15 dp spacing is passed for both decoration arguments.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingSize, spacingSize));
        mRecyclerView.setAdapter(codeAdapter);
        SmartRefreshLayout refreshLayout = this.refreshLayout;
        refreshLayout.N = true;
        refreshLayout.w(true);
        this.refreshLayout.z(new CodeOrderLoadListener(this));
    }
}
