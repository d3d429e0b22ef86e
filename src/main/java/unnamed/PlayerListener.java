package unnamed;

import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * A screen playing a how-to video through {@link PlayerManager}: told of the player's state
 * changes (Player.STATE_*) and of playback errors, to switch its progress bar and retry button.
 */
public interface PlayerListener {
    void onPlaybackStateChanged(int state);

    void onPlayerError(ExoPlaybackException error);
}
