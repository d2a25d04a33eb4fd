/*
 * Connects the pull-to-refresh layout to voice loading for an AudioListFragment. Refresh resets
 * pageIndex to 1 and fetches with reset set, which replaces the list. Load-more leaves pageIndex
 * alone and appends, so AudioListLoadCallback advances the index after each non-empty page.
 */
package audio;

import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class AudioRefreshListener implements OnRefreshLoadMoreListener {
    public final AudioListFragment fragment;

    public AudioRefreshListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    /** Loads the next page. */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        AudioListFragment fragment = this.fragment;
        fragment.apiRepository.fetchVoices(fragment.personId, new AudioListLoadCallback(fragment, false, true));
    }

    /** Reloads from the first page. */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AudioListFragment fragment = this.fragment;
        // The index is set before the request so that the callback's increment after a non-empty
        // first page leaves pageIndex at 2.
        fragment.pageIndex = 1;
        fragment.apiRepository.fetchVoices(fragment.personId, new AudioListLoadCallback(fragment, true, true));
    }
}
