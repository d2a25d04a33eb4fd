package audio;

import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;

import g9.i_2;

public class AudioRefreshListener implements k9.c_2 {
    public final AudioListFragment fragment;

    public AudioRefreshListener(AudioListFragment fragment) {
        this.fragment = fragment;
    }

    /** Loads the next page. */
    @Override
    public void e(i_2 refreshLayout) {
        // pageIndex is not changed here; AudioListLoadCallback advances it after a non-empty page.
        AudioListFragment fragment = this.fragment;
        fragment.model.loadVoices(fragment.personId, new AudioListLoadCallback(fragment, false, true));
    }

    /** Reloads from the first page. */
    @Override
    public void f(i_2 refreshLayout) {
        AudioListFragment fragment = this.fragment;
        // Reset before the request so the reload starts at page 1 and replaces the adapter's
        // items.
        fragment.pageIndex = 1;
        fragment.model.loadVoices(fragment.personId, new AudioListLoadCallback(fragment, true, true));
    }
}
