/*
 * Keeps one lazily created shared instance owning at most one ExoPlayer. startPlayback releases
 * any earlier player, builds a new one with a DefaultTrackSelector and lazy preparation, attaches
 * it to the given view without controls, and plays a non-empty path on repeat. context has to be
 * assigned before startPlayback, because the builder and track selector read it.
 */
package unnamed;


import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.ui.PlayerView;


/**
 * Process-wide holder of one ExoPlayer bound to a PlayerView. It forwards playback state
 * changes and errors to the current callback.
 */
public final class PlayerManager implements Player.Listener {
    /**
     * Created by getInstance on its first call and reused after that.
     */
    public static PlayerManager instance;
    public BaseBottomSheetFragment callback;
    public Context context;
    public ExoPlayer player;
    public PlayerView playerView;
    /**
     * Set from the PlayerView; it is given back to the player as its video surface only when it is
     * a SurfaceView.
     */
    public View surfaceView;

    @Override // androidx.media3.common.Player.Listener
    public final void onRepeatModeChanged(int i) {
    }

    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int state) {
        BaseBottomSheetFragment baseBottomSheetFragment = this.callback;
        if (baseBottomSheetFragment != null) {
            ((PlayerListener) baseBottomSheetFragment).onPlaybackStateChanged(state);
        }
    }

    public final void startPlayback(PlayerView playerView, String path, PlayerListener callback) {
        try {
            ExoPlayer player = this.player;
            if (player != null) {
                // The surface is cleared before release so the old player lets go of the view's
                // surface.
                player.clearVideoSurface();
                this.player.release();
                this.player = null;
            }
            if (this.playerView != null) {
                this.playerView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.playerView = playerView;
        ExoPlayer exoPlayer = new ExoPlayer.Builder(this.context)
                .setTrackSelector(new DefaultTrackSelector(this.context))
                .setUseLazyPreparation(true)
                .build();
        this.player = exoPlayer;
        PlayerView playerView2 = this.playerView;
        // With a null PlayerView the player is still built, but no surface is taken from the view.
        if (playerView2 != null) {
            playerView2.setPlayer(exoPlayer);
            this.playerView.setUseController(false);
            this.playerView.setResizeMode(3);
            this.surfaceView = this.playerView.getVideoSurfaceView();
        }
        this.callback = (BaseBottomSheetFragment) callback;
        // For a null or empty path the player gets no item, no listener and no prepare, so no
        // state or error callbacks arrive.
        if (this.player != null && path != null && path.length() > 0) {
            // The item replaces the whole playlist; it repeats (REPEAT_MODE_ALL), plays at full
            // volume from the start once prepared.
            this.player.setMediaItem(MediaItem.fromUri(path));
            this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
            this.player.setPlayWhenReady(true);
            this.player.setVolume(1.0f);
            this.player.seekTo(0, 0L);
            // The listener is added only to each newly built player, so the released player no
            // longer reports here.
            this.player.addListener(this);
            this.player.prepare();
        }
        View view = this.surfaceView;
        // The surface recorded from the PlayerView is handed to the player only when it is a
        // SurfaceView.
        if (view != null && this.player != null && (view instanceof SurfaceView)) {
            this.player.setVideoSurfaceView((SurfaceView) view);
        }
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlayerError(PlaybackException error) {
        BaseBottomSheetFragment baseBottomSheetFragment = this.callback;
        if (baseBottomSheetFragment != null) {
            // Errors not already an ExoPlaybackException are wrapped through createForUnexpected,
            // so the callback always gets one.
            if (error instanceof ExoPlaybackException) {
                ((PlayerListener) baseBottomSheetFragment).onPlayerError((ExoPlaybackException) error);
            } else {
                ((PlayerListener) baseBottomSheetFragment).onPlayerError(ExoPlaybackException.createForUnexpected(new RuntimeException(error)));
            }
        }
    }
}
