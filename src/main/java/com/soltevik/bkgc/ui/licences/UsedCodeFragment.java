/*
 * Loads licence records page by page with the third getLicenceList argument set to true, and shows
 * them in a refreshable list. Paging, the replace-or-append handling, the empty and network error
 * states, and tab switching through allPlatform work as in LicencesFragment. Here all listeners
 * are attached before the first request, and initData creates apiRepository when it is null.
 */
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.LicencesListBean;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRepository;
import app.util.AppUtils;
import app.util2.ToastUtils;
import app.widget.GridSpacingItemDecoration;
import network.BaseResponseObserver;
import network.SchedulerTransformer;
import promotion.licence.UsedCodeAdapter;
import promotion.licence.UsedRefreshListener;
import promotion.licence.UsedTabListener;

public class UsedCodeFragment extends BaseFragment {
    public SmartRefreshLayout refreshLayout;
    public UsedCodeAdapter adapter;
    public LinearLayout errorLayout;
    public ImageView errorIcon;
    public TextView errorText;
    public TextView allTab;
    public TextView signalTab;
    /**
     * Reset to 1 by a refresh and stepped back by a failed load-more; it is not advanced in this
     * class.
     */
    public int page = 1;
    /**
     * Fewer records than this in a reply ends load-more.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * The tab chosen: codes for all platforms (tv_all) or for a single IP (tv_signal).
     */
    public boolean allPlatform = true;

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

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new UsedCodeAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, AppUtils.dpToPx(requireContext(), 15.0F)));
        // This class does not set the refresh and load-more enable flags, so the layout's own
        // settings apply.
        refreshLayout.setOnRefreshLoadMoreListener(new UsedRefreshListener(this));
        // Index 0 is the error view (retry), 1 the all tab and 2 the signal tab.
        errorLayout.setOnClickListener(new UsedTabListener(this, 0));
        allTab.setOnClickListener(new UsedTabListener(this, 1));
        signalTab.setOnClickListener(new UsedTabListener(this, 2));
        // Runs last, after every view and listener is bound.
        initData(true);
    }

    public final void initData(boolean refresh) {
        // A refresh (pull, tab or retry) starts again at the first page.
        if (refresh) {
            page = 1;
        }
        // Created here when absent.
        if (apiRepository == null) {
            apiRepository = new ApiRepository();
        }
        ApiRepository api = this.apiRepository;
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object data) {
                BaseResponseBean responseBean = (BaseResponseBean) data;
                // A null response or data field becomes an empty list, which leads to the
                // no-content state.
                LicencesListBean listBean = responseBean != null ? (LicencesListBean) responseBean.getData() : null;
                List<LicencesListBean.RecordsBean> records = listBean != null && listBean.getRecords() != null
                        ? listBean.getRecords() : new ArrayList<>();
                // Page 1 replaces the list, later pages are appended.
                if (refresh) {
                    // A copy of the records replaces the adapter list, so the first page drops
                    // older rows.
                    adapter.items = new ArrayList<>(records);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.addItems(records);
                }
                // Example: a full page of 20 keeps load-more on; 12 records passes true.
                AppUtils.finishRefreshOrLoad(refreshLayout, records.size() < PAGE_SIZE);
                updateErrorView(false);
            }

            @Override
            public void handleError(String msg, int code) {
                ToastUtils.show(getSafeContext(), msg);
                // The failed page is asked for again by the next load-more.
                if (!refresh && page > 1) {
                    page--;
                }
                // false keeps load-more available, so the step-back above lets the same page be
                // retried.
                AppUtils.finishRefreshOrLoad(refreshLayout, false);
                updateErrorView(true);
            }
        };
        // true in the third argument is the only request difference from LicencesFragment.
        api.service.getLicenceList(page, PAGE_SIZE, true, allPlatform).compose(new SchedulerTransformer()).subscribe(observer);
        api.addObserver(observer);
    }

    /**
     * The error view shows only while the list is empty; a tap on it reloads (UsedTabListener 0).
     */
    public void updateErrorView(boolean isNetworkError) {
        // While the list has rows, errors stay hidden, and only an empty list shows the icon and
        // text.
        if (adapter.getItemCount() != 0) {
            errorLayout.setVisibility(View.GONE);
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
        errorIcon.setImageResource(isNetworkError ? R.mipmap.ic_error_no_net : R.mipmap.ic_error_no_content);
        errorText.setText(isNetworkError ? R.string.network_error : R.string.licence_empty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_used_code;
    }
}
