/*
 * Callback contract for ExoPlayer playback: state changes arrive as an int, and failures arrive as
 * ExoPlaybackException.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

public interface PlaybackStateListener {
    void onPlaybackStateChanged(int state);

    void onPlayerError(ExoPlaybackException exoPlaybackException);
}
