package promotion.licence;

import com.soltevik.bkgc.ui.licences.UsedCodeFragment;

import listener.RefreshLoadListener;
import refresh.RefreshContainer;

public class UsedRefreshListener implements RefreshLoadListener {

    public final UsedCodeFragment fragment;

    @Override
    public void onLoadMore(RefreshContainer refreshContainer) {
        fragment.page++;
        fragment.initData(false);
    }

    @Override
    public void onRefresh(RefreshContainer refreshContainer) {
        fragment.page = 1;
        fragment.initData(true);
    }

    public UsedRefreshListener(UsedCodeFragment fragment){
        this.fragment = fragment;
    }
}
