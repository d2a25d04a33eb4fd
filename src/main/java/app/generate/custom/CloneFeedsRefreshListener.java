/*
 * Drives paging of the text feed in a CloneCustomFeedsFragment: each gesture calls fetchTexts with
 * the fragment's cid, a page number and a CloneFeedsCallback that is not quiet.
 */
package app.generate.custom;

import com.soltevik.bkgc.ui.generate.custom.CloneCustomFeedsFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class CloneFeedsRefreshListener implements OnRefreshLoadMoreListener {

    public final CloneCustomFeedsFragment fragment;

    public CloneFeedsRefreshListener(CloneCustomFeedsFragment cloneCustomFeedsFragment) {
        this.fragment = cloneCustomFeedsFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CloneCustomFeedsFragment cloneCustomFeedsFragment = this.fragment;
        // The page is advanced before the request, so from page 3 a load-more asks for page 4 and
        // the counter stays at 4 even if that request fails.
        int i = cloneCustomFeedsFragment.page + 1;
        cloneCustomFeedsFragment.page = i;
        cloneCustomFeedsFragment.apiRepository.fetchTexts(cloneCustomFeedsFragment.cid, i, new CloneFeedsCallback(cloneCustomFeedsFragment, false, false));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CloneCustomFeedsFragment cloneCustomFeedsFragment = this.fragment;
        // Refresh starts again from page 1 and replaces the list.
        cloneCustomFeedsFragment.page = 1;
        cloneCustomFeedsFragment.apiRepository.fetchTexts(cloneCustomFeedsFragment.cid, 1, new CloneFeedsCallback(cloneCustomFeedsFragment, true, false));
    }
}
