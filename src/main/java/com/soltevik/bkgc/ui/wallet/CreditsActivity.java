/*
 * Shows the credit balance and a paged history. onCreate shows the balance cached in UserSession
 * at once, then loadData asks for page 1 and reloads the balance. page is the one piece of state
 * shared with CreditsRefreshListener: it has to hold the wanted page before loadData is called,
 * and the answer callbacks read it again when the reply arrives. A failed load-more steps page
 * back by one. Event 13 triggers an automatic refresh, which is handled like a manual pull.
 */
package com.soltevik.bkgc.ui.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.knkelly.suno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.entity.response.VIPInfo;
import com.soltevik.bkgc.entity.response.WalletDetailBean;

import java.util.ArrayList;

import annotation.PageAnnotation;
import app.core.UserSession;
import app.subscription.CreditsCloseClickHandler;
import app.subscription.CreditsExitClickHandler;
import app.subscription.CreditsRefreshClickHandler;
import app.subscription.CreditsRefreshListener;
import app.subscription.CreditsSubscribeClickHandler;
import app.subscription.CreditsUpgradeClickHandler;
import app.subscription.WalletDetailAdapter;
import app.ui.base.BaseActivity;
import app.util.AppUtils;
import app.util2.AppInfo;
import app.util2.ClickUtils;
import app.util2.ToastUtils;
import event.EventMessage;
import network.BaseResponseObserver;
import network.SchedulerTransformer;

/**
 * The account's credits: the balance, and the history from /zm/user/getWalletDetail, paged with
 * pull-to-refresh and load-more; reloading the first page reloads the balance too. A finished
 * purchase (event 13) reloads both.
 */
@PageAnnotation
public class CreditsActivity extends BaseActivity {
    /**
     * Also the cut-off for the last page: a reply with fewer rows ends load-more.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Page of the history to load next, starting at 1.
     */
    public int page = 1;
    public WalletDetailAdapter adapter;
    public Binding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credits);
        // Views are looked up under the decor view, so this has to come after setContentView.
        binding = new Binding(getWindow().getDecorView());

        adapter = new WalletDetailAdapter();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new CreditsRefreshListener(this));

        binding.backView.setOnClickListener(new CreditsExitClickHandler(this));
        binding.errorLayout.setOnClickListener(new CreditsRefreshClickHandler(this));
        ClickUtils.setOnClick(binding.closeView, new CreditsCloseClickHandler(this));
        ClickUtils.setOnClick(binding.subscribeView, new CreditsSubscribeClickHandler(this));
        ClickUtils.setOnClick(binding.upgradeView, new CreditsUpgradeClickHandler(this));

        // The cached balance, or 0 when there is none, shows until the network answer replaces it.
        showCredits(UserSession.getInstance().getVipInfo());
        loadData();
    }

    public Binding getBinding() {
        return binding;
    }

    @Override
    public void onEvent(EventMessage msg) {
        // 13: a purchase was verified, so the balance and the history have changed.
        if (msg.code == 13) {
            // autoRefresh runs the refresh listener just as a pull by hand would.
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * Loads the history page in page: page 1 replaces the list, later pages are appended; page 1
     * reloads the balance with it.
     */
    public void loadData() {
        // Only a first-page load asks for the balance too, so load-more leaves it alone.
        if (page == 1) {
            loadVipInfo();
        }
        BaseResponseObserver observer = new BaseResponseObserver() {
            @Override
            public void handleData(Object data) {
                BaseResponseBean responseBean = (BaseResponseBean) data;
                // A missing response or empty data gives an empty list, so an empty first page
                // clears the rows and shows the empty view.
                ArrayList<WalletDetailBean> list = responseBean != null && responseBean.getData() != null
                        ? (ArrayList<WalletDetailBean>) responseBean.getData() : new ArrayList<>();
                // page is read when the answer arrives, not when the request was sent. Example:
                // page 3 returns 20 rows, so they are appended and load-more stays on; 7 rows
                // would mark the end of the list.
                if (page == 1) {
                    adapter.setList(list);
                } else {
                    adapter.addData(list);
                }
                // A short page is the last one.
                AppUtils.finishRefreshOrLoad(binding.refreshLayout, list.size() < PAGE_SIZE);
                updateErrorView(false);
            }

            @Override
            public void handleError(String err, int code) {
                ToastUtils.show(getSafeContext(), err);
                // The failed page is asked for again by the next load-more.
                if (page > 1) {
                    // Example: when page 3 fails, page goes back to 2. The first page is never
                    // stepped below 1.
                    page--;
                }
                // Passing false keeps load-more enabled, so the failed request can be tried again.
                AppUtils.finishRefreshOrLoad(binding.refreshLayout, false);
                updateErrorView(true);
            }
        };
        loader.service.getWalletDetail(page, PAGE_SIZE).compose(new SchedulerTransformer()).subscribe(observer);
        loader.addObserver(observer);
    }

    /**
     * Refreshes the stored VIP info, which holds the credit balance.
     */
    public void loadVipInfo() {
        // Errors are ignored, so the balance on screen keeps its last value.
        loader.fetchVipInfo(AppInfo.getProChannel(this), new BaseResponseObserver<VIPInfo>() {
            @Override
            public void handleData(BaseResponseBean<VIPInfo> response) {
                VIPInfo vipInfo = response != null ? response.getData() : null;
                if (vipInfo != null) {
                    UserSession.getInstance().saveVipInfo(vipInfo);
                    showCredits(vipInfo);
                }
            }

            @Override
            public void handleError(String errorMsg, int code) {
            }
        });
    }

    public void showCredits(VIPInfo vipInfo) {
        // A null VIPInfo shows "0".
        binding.creditsView.setText(String.valueOf(vipInfo != null ? vipInfo.getCoins() : 0));
    }

    /**
     * The error view shows only while the list is empty.
     */
    public void updateErrorView(boolean isNetworkError) {
        // Whether the error view shows depends on the whole list, not on this request. Example:
        // load-more fails with 20 rows on screen, so the error layout stays hidden and only the
        // toast tells the user.
        if (adapter.getData().isEmpty()) {
            binding.errorLayout.setVisibility(View.VISIBLE);
            binding.errorImage.setImageResource(isNetworkError ? R.mipmap.ic_error_no_net : R.mipmap.ic_error_no_content);
            binding.errorText.setText(isNetworkError ? R.string.network_error : R.string.credits_empty);
        } else {
            binding.errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The views of activity_credits.
     */
    public static final class Binding {
        public final SmartRefreshLayout refreshLayout;
        public final RecyclerView recyclerView;
        public final TextView creditsView;
        public final ImageView backView;
        public final ImageView closeView;
        public final TextView subscribeView;
        public final TextView upgradeView;
        public final View errorLayout;
        public final ImageView errorImage;
        public final TextView errorText;

        public Binding(View root) {
            refreshLayout = root.findViewById(R.id.refreshlayout);
            recyclerView = root.findViewById(R.id.recyclerview);
            creditsView = root.findViewById(R.id.tv_credits);
            backView = root.findViewById(R.id.iv_back);
            closeView = root.findViewById(R.id.iv_close);
            subscribeView = root.findViewById(R.id.tv_subscribe);
            upgradeView = root.findViewById(R.id.tv_upgrade);
            errorLayout = root.findViewById(R.id.ll_error);
            errorImage = root.findViewById(R.id.iv_error);
            errorText = root.findViewById(R.id.tv_error);
        }
    }
}
