/*
 * Connects the pull-to-refresh layout of a CustomAudioListFragment to voice requests: each gesture
 * calls fetchVoices for the fragment's categoryId with a new AudioListCallback that shows errors.
 */
package app.generate.custom;

import com.soltevik.bkgc.ui.generate.custom.CustomAudioListFragment;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AudioListRefreshListener implements OnRefreshLoadMoreListener {

    public final CustomAudioListFragment fragment;

    public AudioListRefreshListener(CustomAudioListFragment customAudioListFragment) {
        this.fragment = customAudioListFragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        CustomAudioListFragment customAudioListFragment = this.fragment;
        // Load-more appends (isRefresh false) and leaves page to the callback, which advances it
        // only after a non-empty page.
        customAudioListFragment.apiRepository.fetchVoices(customAudioListFragment.categoryId, new AudioListCallback(customAudioListFragment, false, true));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        CustomAudioListFragment customAudioListFragment = this.fragment;
        // A refresh resets page to 1 before fetching and then replaces the whole list.
        customAudioListFragment.page = 1;
        customAudioListFragment.apiRepository.fetchVoices(customAudioListFragment.categoryId, new AudioListCallback(customAudioListFragment, true, true));
    }
}
