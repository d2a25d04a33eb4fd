/*
 * Connects UsedCodeFragment paging to the refresh layout's gestures. Load-more moves to the next
 * page and loads with false, while refresh returns to page 1 and loads with true.
 */
package promotion.licence;

import com.soltevik.bkgc.ui.licences.UsedCodeFragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UsedRefreshListener implements OnRefreshLoadMoreListener {

    public final UsedCodeFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshContainer) {
        // The page field is updated before initData is called.
        fragment.page++;
        fragment.initData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContainer) {
        fragment.page = 1;
        fragment.initData(true);
    }

    public UsedRefreshListener(UsedCodeFragment fragment){
        this.fragment = fragment;
    }
}
