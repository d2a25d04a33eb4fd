/*
 * Handles taps on an audio row's play icon for two kinds of adapter, chosen by which constructor
 * set type. Each branch reaches its fragment through the listener held by the adapter, then
 * toggles playback on the shared MusicPlayer. Tapping the playing row clears the selection and
 * stops playback. Tapping another row selects it, redraws the old and new rows, and plays its
 * voice URL with a completion listener for that fragment. Each tap also calls vibrate with 20,
 * whether or not a listener is set.
 */
package audio;

import android.view.View;

import app.core.MusicPlayer;
import app.generate.custom.AudioListCompletionListener;
import app.util.AppUtils;

import com.soltevik.bkgc.entity.response.VoiceBean;
import com.soltevik.bkgc.ui.generate.custom.CustomAudioListFragment;
import com.soltevik.bkgc.ui.selectaudio.AudioAdapter;
import com.soltevik.bkgc.ui.selectaudio.AudioListFragment;

/** Play/pause click on an audio item; type 0 serves {@link AudioAdapter}, type 1 {@link AudioListAdapter}. */
public final class VoiceClickListener implements View.OnClickListener {
    /**
     * Set to 0 by the AudioAdapter constructor and 1 by the AudioListAdapter constructor; onClick
     * casts adapter according to this value.
     */
    public final int type;
    /**
     * Held as Object so one class serves both adapter types; its real type must agree with type,
     * or the cast in onClick throws ClassCastException.
     */
    public final Object adapter;
    /**
     * Position captured at bind time; onClick compares it with the adapter's selectedPosition to
     * choose between stopping and playing.
     */
    public final int position;
    public final VoiceBean voiceBean;
    public final AudioViewHolder holder;

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AudioAdapter audioAdapter = (AudioAdapter) this.adapter;
                int i = this.position;
                VoiceBean voiceBean = this.voiceBean;
                AudioViewHolder holder = this.holder;
                // Without a listener, nothing is selected or played, and only the vibrate call
                // runs.
                AudioAdapter.OnItemClickListener listener = audioAdapter.itemClickListener;
                if (listener != null) {
                    // The listener must be an AudioCompletionListener, because its fragment field
                    // is the only route to the fragment; any other implementation throws
                    // ClassCastException here.
                    AudioListFragment fragment = ((AudioCompletionListener) listener).fragment;
                    AudioAdapter adapter = fragment.adapter;
                    int previous = adapter.selectedPosition;
                    // Example: if row 3 is playing and row 3 is tapped again, the selection
                    // becomes -1 and playback stops; if row 5 is tapped instead, 5 is selected and
                    // rows 3 and 5 are redrawn.
                    if (previous == i) {
                        adapter.setSelectedPosition(-1);
                        MusicPlayer.InstanceHolder.INSTANCE.stop();
                    } else {
                        try {
                            // Selection and redraw happen before play, so the icons change even if
                            // play then throws.
                            adapter.selectedPosition = i;
                            adapter.notifyItemChanged(previous);
                            adapter.notifyItemChanged(i);
                            MusicPlayer.InstanceHolder.INSTANCE.play(voiceBean.getVoiceUrl(), new AudioCompletionListener(fragment, 1));
                        } catch (Throwable e) {
                            // If play throws, the selection is cleared so no row stays shown as
                            // playing.
                            fragment.adapter.setSelectedPosition(-1);
                        }
                    }
                }
                AppUtils.vibrate(holder.context, 20L);
                return;
            }
            default: {
                AudioListAdapter audioListAdapter = (AudioListAdapter) this.adapter;
                int i = this.position;
                VoiceBean voiceBean = this.voiceBean;
                AudioViewHolder holder = this.holder;
                AudioListAdapter.OnAudioSelectListener selectListener = audioListAdapter.selectListener;
                if (selectListener != null) {
                    // The same toggle as case 0, for any type other than 0; here the listener must
                    // be an AudioListCompletionListener to reach its CustomAudioListFragment.
                    CustomAudioListFragment fragment = ((AudioListCompletionListener) selectListener).fragment;
                    AudioListAdapter adapter = fragment.adapter;
                    int previous = adapter.selectedPosition;
                    if (previous == i) {
                        // setSelected redraws the previously playing row, so its icon reverts to
                        // play.
                        adapter.setSelected(-1);
                        MusicPlayer.InstanceHolder.INSTANCE.stop();
                    } else {
                        try {
                            adapter.selectedPosition = i;
                            adapter.notifyItemChanged(previous);
                            adapter.notifyItemChanged(i);
                            MusicPlayer.InstanceHolder.INSTANCE.play(voiceBean.getVoiceUrl(), new AudioListCompletionListener(fragment, 1));
                        } catch (Throwable unused) {
                            fragment.adapter.setSelected(-1);
                        }
                    }
                }
                AppUtils.vibrate(holder.context, 20L);
                return;
            }
        }
    }

    /**
     * Used for AudioListAdapter rows; type 1 is handled by the default branch of onClick.
     */
    public VoiceClickListener(AudioListAdapter audioListAdapter, int position, VoiceBean voiceBean, AudioViewHolder audioViewHolder) {
        this.type = 1;
        this.adapter = audioListAdapter;
        this.position = position;
        this.voiceBean = voiceBean;
        this.holder = audioViewHolder;
    }

    public VoiceClickListener(AudioAdapter audioAdapter, int position, VoiceBean voiceBean, AudioViewHolder audioViewHolder) {
        this.type = 0;
        this.adapter = audioAdapter;
        this.position = position;
        this.voiceBean = voiceBean;
        this.holder = audioViewHolder;
    }
}
