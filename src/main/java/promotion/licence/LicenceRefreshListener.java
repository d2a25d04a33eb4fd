/*
 * Connects the pull-to-refresh and load-more gestures to LicencesFragment paging. Load-more
 * advances the fragment's page and reloads with initData(false), while refresh resets page to 1
 * and reloads with initData(true).
 */
package promotion.licence;

import com.soltevik.bkgc.ui.licences.LicencesFragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class LicenceRefreshListener implements OnRefreshLoadMoreListener {

    public final LicencesFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshContainer) {
        // The page counter is changed before initData is called.
        fragment.page++;
        fragment.initData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContainer) {
        fragment.page = 1;
        fragment.initData(true);
    }

    public LicenceRefreshListener(LicencesFragment fragment){
        this.fragment = fragment;
    }
}
