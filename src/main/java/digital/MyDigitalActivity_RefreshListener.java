/*
 * Drives the paging of MyDigitalActivity from the refresh layout. Each callback first sets the
 * activity's shared page field and then calls loadData, which requests that page.
 */
package digital;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.soltevik.bkgc.ui.mydigital.MyDigitalActivity;

/**
 * Pull to refresh reloads the first page. Load-more is switched off on the screen, so onLoadMore
 * only runs if it is switched on again; it then asks for the next page.
 */
public class MyDigitalActivity_RefreshListener implements OnRefreshLoadMoreListener {
    public final MyDigitalActivity activity;

    public MyDigitalActivity_RefreshListener(MyDigitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page must be reset before loadData runs, or the refresh would request whatever page
        // was last loaded.
        activity.page = 1;
        activity.loadData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // A second load-more asks for page 3 after page 2, since the field is increased before
        // each load.
        activity.page++;
        activity.loadData();
    }
}
