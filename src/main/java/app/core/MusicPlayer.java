/*
 * Plays one audio URI at a time through a single lazily created MediaPlayer, held by the
 * InstanceHolder singleton. play resets and reloads that player. PreparedStarter starts the sound
 * once async preparation finishes, and CompletionForwarder reports the end.
 */
package app.core;

import android.media.MediaPlayer;
import android.net.Uri;

import com.soltevik.bkgc.App;

import java.io.IOException;

public class MusicPlayer {

    public MediaPlayer player;

    private MusicPlayer() {
    }

    public static final class InstanceHolder {
        public static final MusicPlayer INSTANCE = new MusicPlayer();
    }

    public void play(String uri, CompletionCallback completionCallback) throws IOException {
        if (player == null) {
            player = new MediaPlayer();
        }
        Uri videoUri = Uri.parse(uri);
        // reset returns a reused player to the idle state that setDataSource requires, and drops
        // the earlier source.
        player.reset();
        player.setDataSource(App.appContext, videoUri);
        player.prepareAsync();
        player.setOnPreparedListener(PreparedStarter.INSTANCE);
        player.setOnCompletionListener(new CompletionForwarder(completionCallback));
    }

    public void stop() {
        MediaPlayer mediaPlayer = player;
        if (mediaPlayer == null) {
            return;
        }
        // stop leaves the player allocated; the next play call resets it for reuse.
        mediaPlayer.stop();
    }

    public interface CompletionCallback {
        void onCompletion();
    }
}
