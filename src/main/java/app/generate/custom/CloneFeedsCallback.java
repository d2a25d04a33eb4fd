/*
 * Applies one page of text items to a CloneCustomFeedsFragment: a refresh replaces the adapter's
 * items, a load-more appends them, and the refresh layout is then finished.
 * CloneFeedsRefreshListener creates one instance per request and passes quiet as false, so errors
 * show a toast and stop the loading animation.
 */
package app.generate.custom;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.custom.CloneCustomFeedsFragment;

import java.util.List;

import app.util.AppUtils;
import app.util2.ToastUtils;
import network.BaseResponseObserver;

public class CloneFeedsCallback extends BaseResponseObserver {

    public final CloneCustomFeedsFragment fragment;
    public final boolean isRefresh;
    public final boolean quiet;

    @Override
    public void handleError(String str, int i) {
        // When quiet, an error returns before the refresh layout is finished, so its loading state
        // is left as it was.
        if (this.quiet) {
            return;
        }
        ToastUtils.show(this.fragment.getSafeContext(), str);
        CloneCustomFeedsFragment cloneCustomFeedsFragment = this.fragment;
        AppUtils.finishRefreshOrLoad(cloneCustomFeedsFragment.refreshLayout, false);
    }

    @Override
    public void handleData(Object obj) {
        BaseResponseBean baseResponseBean = (BaseResponseBean) obj;
        // A null response or payload is ignored, and in that case the refresh layout is not
        // finished either.
        if (baseResponseBean != null && baseResponseBean.getData() != null) {
            List data = (List) baseResponseBean.getData();
            if (this.isRefresh) {
                // A refresh replaces the list, loading more appends to it
                TextBeanAdapter adapter = this.fragment.adapter;
                adapter.items = data;
                adapter.notifyDataSetChanged();
            } else {
                this.fragment.adapter.addItems(data);
            }
            // The flag is true only for an empty page, for example zero items on a load-more.
            AppUtils.finishRefreshOrLoad(this.fragment.refreshLayout, data.isEmpty());
        }
    }

    public CloneFeedsCallback(CloneCustomFeedsFragment cloneCustomFeedsFragment, boolean isRefresh, boolean quiet) {
        this.fragment = cloneCustomFeedsFragment;
        this.isRefresh = isRefresh;
        this.quiet = quiet;
    }
}
