/*
 * Manages one shared ExoPlayer that plays a single looping video into a StyledPlayerView. Each
 * playVideo call releases the previous player, builds a new one, binds it to the view and forwards
 * playback state changes and errors to the listener it was given. The player is released again
 * when the bound view detaches from its window. context must be assigned before playVideo is
 * called, because building the player reads it.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

public final class VideoPlayerManager implements Player.Listener {
    public static VideoPlayerManager instance;
    public Context context;
    public ExoPlayer player;
    public StyledPlayerView playerView;
    public View surfaceView;

    public BaseBottomSheetFragment listener;

    /**
     * Created on the first call and reused afterwards.
     */
    public static VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void playVideo(StyledPlayerView playerView, String videoUrl, PlaybackStateListener listener) {
        // Teardown of the old player is wrapped, so a failure there is only printed and a new
        // player is still built.
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            if (this.playerView != null) {
                this.playerView = null;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        this.playerView = playerView;

        // Adaptive track selection lets the selector change video quality, and decoder fallback
        // allows another decoder to be tried if the first fails to initialise.
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, videoTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context.getApplicationContext())
                .setEnableDecoderFallback(true);

        // Media is loaded through a DefaultMediaSourceFactory backed by CacheDataSourceFactory.
        // Audio is tagged as movie content for media use, and true lets the player handle audio
        // focus.
        player = new ExoPlayer.Builder(context, renderersFactory)
                .setTrackSelector(trackSelector)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(new CacheDataSourceFactory(context)))
                .setAudioAttributes(
                        new AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                                .setUsage(C.USAGE_MEDIA).build(), true).build();

        if (playerView != null) {
            playerView.setPlayer(player);
            // The controller is hidden and the video is stretched to fill the view, ignoring its
            // aspect ratio.
            playerView.setUseController(false);
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            surfaceView = playerView.getVideoSurfaceView();
            // The detach handler compares against this captured player, so a view from an earlier
            // call that detaches later does not release a player created by a newer call.
            final ExoPlayer boundPlayer = player;
            playerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The handler removes itself, so it runs at most once per view.
                    v.removeOnAttachStateChangeListener(this);
                    if (player == boundPlayer) {
                        player.release();
                        player = null;
                        VideoPlayerManager.this.playerView = null;
                        surfaceView = null;
                        VideoPlayerManager.this.listener = null;
                    }
                }
            });
        }


        // The listener must be a BaseBottomSheetFragment, or this cast throws ClassCastException;
        // the callbacks below cast it back to PlaybackStateListener.
        this.listener = (BaseBottomSheetFragment) listener;
        // A null or empty URL leaves the new player bound to the view but with no media and not
        // prepared.
        if (player != null && videoUrl != null && videoUrl.length() > 0) {
            MediaItem mediaItem = MediaItem.fromUri(videoUrl);

            // Existing items are cleared, then the item is set to repeat forever, start once
            // ready, play at full volume from position 0, and this object is registered for events
            // before prepare begins loading.
            if (player.getMediaItemCount() > 0) {
                player.clearMediaItems();
            }
            player.setMediaItem(mediaItem);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
            player.setVolume(1);
            player.seekTo(0, 0);
            player.addListener(this);
            player.prepare();
        }

        // Only a SurfaceView is passed to the player directly; other view types are not set here.
        if (surfaceView != null && player != null && surfaceView instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) surfaceView);
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Events are dropped while no listener is set, for example after the view has detached.
        if (listener != null) {
            ((PlaybackStateListener) listener).onPlaybackStateChanged(state);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Calls the interface default first, then forwards the error cast to ExoPlaybackException.
        Player.Listener.super.onPlayerError(error);
        if (listener != null) {
            ((PlaybackStateListener) listener).onPlayerError((ExoPlaybackException) error);
        }
    }
}
