/*
 * Shows the user's orders in a vertical list with pull-to-refresh and load-more. onViewCreated
 * binds the views, builds the adapter, registers BuyOrderLoadListener with this fragment and
 * starts the first loadData. loadData fetches the page held in page. Its observer replaces the
 * list on page 1 and appends on later pages, and on failure steps page back so the same page can
 * be asked for again. updateErrorView runs after each answer and shows the error panel only while
 * the adapter is empty.
 */
package com.soltevik.bkgc.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRepository;
import app.ui.order.BuyOrderAdapter;
import app.ui.order.BuyOrderLoadListener;
import app.util.AppUtils;
import app.util2.ToastUtils;
import app.widget.GridSpacingItemDecoration;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

import com.soltevik.bkgc.base.BaseFragment;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.OrderListBean;
import com.soltevik.bkgc.entity.response.OrderStateBean;
import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单tab：我的订单
 */
public class BuyOrderFragment extends BaseFragment {
    /**
     * Current page, counted from 1; loadData reads it to choose what to fetch, and 1 means start a
     * fresh list.
     */
    public int page = 1;
    /**
     * Page size sent to the server and used to tell a short, final page from a full one.
     */
    public static final int PAGE_SIZE = 20;
    public SmartRefreshLayout refreshLayout;
    public BuyOrderAdapter orderAdapter;

    public View errorView;
    public TextView errorText;
    public ImageView errorImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void loadData() {
        ApiRepository loader = this.apiRepository;
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object data) {
                BaseResponseBean responseBean = (BaseResponseBean) data;
                // A null response or null records become an empty list, so the steps below need no
                // null checks.
                OrderListBean listBean = responseBean != null ? (OrderListBean) responseBean.getData() : null;
                List<OrderStateBean> records = listBean != null && listBean.getRecords() != null
                        ? listBean.getRecords() : new ArrayList<>();
                // Page 1 replaces the list, later pages are appended.
                if (page == 1) {
                    // Copies the records into a new list so the adapter does not hold the
                    // response's own list.
                    orderAdapter.items = new ArrayList<>(records);
                    orderAdapter.notifyDataSetChanged();
                } else {
                    orderAdapter.addItems(records);
                }
                // The flag is true when fewer than PAGE_SIZE arrived: 13 of 20 gives true, while a
                // full 20 gives false even if nothing more exists.
                AppUtils.finishRefreshOrLoad(refreshLayout, records.size() < PAGE_SIZE);
                updateErrorView(false);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtils.show(getSafeContext(), msg);
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // Never drops below 1; for example, a failed page 3 leaves page at 2, so the
                    // next load-more asks for 3 again.
                    page--;
                }
                AppUtils.finishRefreshOrLoad(refreshLayout, false);
                updateErrorView(true);
            }
        };
        loader.service.getOrderList(page, PAGE_SIZE).compose(new SchedulerTransformer()).subscribe(observer);
        loader.addObserver(observer);
    }

    /**
     * The error view shows only while the list is empty.
     */
    public void updateErrorView(boolean isNetworkError) {
        // Reads the count after handleData has updated the adapter, so it must be called after the
        // list changes.
        if (orderAdapter.getItemCount() != 0) {
            errorView.setVisibility(View.GONE);
            return;
        }
        errorView.setVisibility(View.VISIBLE);
        errorImage.setImageResource(isNetworkError ? R.mipmap.ic_error_no_net : R.mipmap.ic_error_no_content);
        errorText.setText(isNetworkError ? R.string.network_error : R.string.order_empty);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.errorView = view.findViewById(R.id.ll_error);
        this.errorText = view.findViewById(R.id.tv_error);
        this.errorImage = view.findViewById(R.id.iv_error);
        this.refreshLayout = view.findViewById(R.id.refreshlayout);
        this.orderAdapter = new BuyOrderAdapter();
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerview);
        // A single vertical column of orders.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        int spacingSize = AppUtils.dpToPx(requireContext(), 15.0F);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(spacingSize, spacingSize));
        mRecyclerView.setAdapter(orderAdapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        this.refreshLayout.setOnRefreshLoadMoreListener(new BuyOrderLoadListener(this));
        // Tapping the error panel follows the same refresh path as pulling down.
        this.errorView.setOnClickListener(v -> this.refreshLayout.autoRefresh());
        // The first load runs only after every view and the adapter exist, because the observer
        // uses them all.
        loadData();
    }
}
