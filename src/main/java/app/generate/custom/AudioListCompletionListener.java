/*
 * Clears the audio list's highlighted row when playback finishes, by setting the fragment
 * adapter's selection to -1 so that no row matches.
 */
package app.generate.custom;

import com.soltevik.bkgc.ui.generate.custom.CustomAudioListFragment;

import app.core.MusicPlayer;
import audio.AudioListAdapter;

public final class AudioListCompletionListener implements AudioListAdapter.OnAudioSelectListener, MusicPlayer.CompletionCallback {

    public final CustomAudioListFragment fragment;

    public AudioListCompletionListener(CustomAudioListFragment customAudioListFragment, int i) {
        this.fragment = customAudioListFragment;
    }

    @Override
    public void onCompletion() {
        this.fragment.adapter.setSelected(-1);
    }
}
