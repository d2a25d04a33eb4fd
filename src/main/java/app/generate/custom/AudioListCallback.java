/*
 * Handles the reply for one page of voices in a CustomAudioListFragment. On success it fills or
 * extends the fragment's adapter, advances the fragment's page counter and ends the refresh or
 * load-more animation. On error it can show a toast and puts the fragment into its error state for
 * the current category. AudioListRefreshListener makes a new instance for each request, and
 * isRefresh chooses between replacing the list and appending to it.
 */
package app.generate.custom;

import com.soltevik.bkgc.entity.BaseResponseBean;
import com.soltevik.bkgc.ui.generate.custom.CustomAudioListFragment;

import java.util.List;

import app.util.AppUtils;
import app.util2.ToastUtils;
import audio.AudioListAdapter;
import network.BaseResponseObserver;

public class AudioListCallback extends BaseResponseObserver {

    public final CustomAudioListFragment fragment;
    public final boolean isRefresh;
    public final boolean showError;

    @Override
    public void handleError(String str, int i) {
        // showError only controls the toast; the refresh layout and the error view are updated
        // either way.
        if (this.showError) {
            ToastUtils.show(this.fragment.getSafeContext(), str);
        }
        CustomAudioListFragment customAudioListFragment = this.fragment;
        AppUtils.finishRefreshOrLoad(customAudioListFragment.refreshLayout, false);
        this.fragment.showError(i, customAudioListFragment.categoryId + "");
    }

    @Override
    public void handleData(Object obj) {
        List data = (List) ((BaseResponseBean) obj).getData();
        if (this.isRefresh) {
            // A refresh replaces the list, loading more appends to it
            AudioListAdapter adapter = this.fragment.adapter;
            adapter.items = data;
            adapter.notifyDataSetChanged();
        } else {
            this.fragment.adapter.addItems(data);
        }
        // page advances only when items arrived, so an empty page leaves the counter where it was.
        if (!data.isEmpty()) {
            this.fragment.page++;
        }
        // The second argument is true only when this page came back empty; the error path always
        // passes false.
        AppUtils.finishRefreshOrLoad(this.fragment.refreshLayout, data.isEmpty());
    }

    public AudioListCallback(CustomAudioListFragment customAudioListFragment, boolean isRefresh, boolean showError) {
        this.fragment = customAudioListFragment;
        this.isRefresh = isRefresh;
        this.showError = showError;
    }
}
