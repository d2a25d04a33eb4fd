package app.ui.order;

import com.soltevik.bkgc.ui.order.CodeOrderFragment;

import app.api.ApiRepository;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.Objects;

/**
 * Paging callbacks for CodeOrderFragment: onLoadMore goes to the next page, onRefresh to the first.
 */
public class CodeOrderLoadListener implements OnRefreshLoadMoreListener {

    public final CodeOrderFragment fragment;

    public CodeOrderLoadListener(CodeOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page counts from 1, so the first onLoadMore after onRefresh moves it to 2.
        ++fragment.page;
        ApiRepository repository = fragment.apiRepository;
        // Throws NullPointerException if the fragment has no repository yet.
        Objects.requireNonNull(repository);
        fragment.loadData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        fragment.page = 1;
        ApiRepository repository = fragment.apiRepository;
        Objects.requireNonNull(repository);
        fragment.loadData();
    }
}
