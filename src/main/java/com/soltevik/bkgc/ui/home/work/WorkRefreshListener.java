/*
 * Forwards the refresh layout's two callbacks to MyWorkFragment.
 */
package com.soltevik.bkgc.ui.home.work;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull to refresh reloads the first page of the works list; load-more asks for the next one.
 */
public class WorkRefreshListener implements OnRefreshLoadMoreListener {
    public final MyWorkFragment fragment;

    public WorkRefreshListener(MyWorkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets page to 1 before requesting, so the reply replaces the list.
        fragment.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Requests the current page without resetting it; the fragment advanced page after the
        // previous non-empty reply.
        fragment.loadPage();
    }
}
