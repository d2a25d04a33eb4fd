package promotion.licence;

import com.soltevik.bkgc.ui.licences.LicencesFragment;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.concurrent.atomic.AtomicReference;

public class LicenceRefreshListener implements OnRefreshLoadMoreListener {

    public final LicencesFragment fragment;

    @Override
    public void onLoadMore(RefreshLayout refreshContainer) {
        fragment.page++;
        AtomicReference<String> s = new AtomicReference<>();
        fragment.initData(false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshContainer) {
        fragment.page = 1;
        AtomicReference<String> s = new AtomicReference<>();
        fragment.initData(true);
    }

    public LicenceRefreshListener(LicencesFragment fragment){
        this.fragment = fragment;
    }
}
