package promotion.licence;

import com.soltevik.bkgc.ui.licences.LicencesFragment;

import listener.RefreshLoadListener;
import refresh.RefreshContainer;

import java.util.concurrent.atomic.AtomicReference;

public class LicenceRefreshListener implements RefreshLoadListener {

    public final LicencesFragment fragment;

    @Override
    public void onLoadMore(RefreshContainer refreshContainer) {
        fragment.page++;
        AtomicReference<String> s = new AtomicReference<>();
    }

    @Override
    public void onRefresh(RefreshContainer refreshContainer) {
        fragment.page = 1;
        AtomicReference<String> s = new AtomicReference<>();
    }

    public LicenceRefreshListener(LicencesFragment fragment){
        this.fragment = fragment;
    }
}
