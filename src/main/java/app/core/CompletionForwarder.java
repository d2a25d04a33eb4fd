/*
 * Bridges MediaPlayer completion events to the optional callback given to MusicPlayer.play. A new
 * forwarder is made for each play call, so each playback reports to its own callback.
 */
package app.core;

import android.media.MediaPlayer;

/**
 * Adapts a nullable {@link MusicPlayer.CompletionCallback} to MediaPlayer's
 * OnCompletionListener contract, invoking the callback (when present) on
 * playback completion.
 */
public final class CompletionForwarder implements MediaPlayer.OnCompletionListener {
    public final MusicPlayer.CompletionCallback callback;

    public CompletionForwarder(MusicPlayer.CompletionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        MusicPlayer.CompletionCallback callback = this.callback;
        // A null callback makes completion a no-op.
        if (callback != null) {
            callback.onCompletion();
        }
    }
}
