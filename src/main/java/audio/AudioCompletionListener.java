/*
 * Ties an audio list fragment to the music player: when playback ends, it resets the fragment
 * adapter's selected position to -1 so that no row stays marked as playing.
 */
package audio;

import app.core.MusicPlayer;

import com.soltevik.bkgc.ui.selectaudio.AudioAdapter;
import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;

public final class AudioCompletionListener implements AudioAdapter.OnItemClickListener, MusicPlayer.CompletionCallback {
    public final AudioListFragment fragment;

    public AudioCompletionListener(AudioListFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion() {
        fragment.adapter.setSelectedPosition(-1);
    }
}
