/*
 * A stateless shared listener: MusicPlayer installs this one INSTANCE on every play, and it starts
 * whichever player finished preparing.
 */
package app.core;

import android.media.MediaPlayer;
import android.util.Log;

/**
 * OnPreparedListener that logs "a" and starts playback once the MediaPlayer
 * has finished asynchronous preparation.
 */
public final class PreparedStarter implements MediaPlayer.OnPreparedListener {
    public static final PreparedStarter INSTANCE = new PreparedStarter();

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Log.e("MusicReceiver", "a");
        mediaPlayer.start();
    }
}
