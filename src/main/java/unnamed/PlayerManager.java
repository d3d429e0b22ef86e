package unnamed;

import com.google.common.collect.ImmutableList;

import android.content.Context;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;

import androidx.media3.ui.PlayerView;

import com.google.android.exoplayer2.IllegalSeekPositionException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline.Window;
import com.google.android.exoplayer2.Timeline;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Process-wide holder of one ExoPlayerImpl bound to a PlayerView. It forwards playback state
 * changes and errors to the current callback.
 */
public final class PlayerManager implements PlayerEventListener {
    public static PlayerManager instance;
    public BaseBottomSheetFragment callback;
    public Context context;
    public ExoPlayerImpl player;
    public PlayerView playerView;
    public View surfaceView;

    @Override // unnamed.PlayerEventListener
    public final void onRepeatModeChanged(int i) {
    }

    /**
     * The instance is created on first use and reused afterwards.
     */
    public static PlayerManager getInstance() {
        if (instance == null) {
            instance = new PlayerManager();
        }
        return instance;
    }

    @Override // unnamed.PlayerEventListener
    public final void onPlaybackStateChanged(int state) {
        BaseBottomSheetFragment baseBottomSheetFragment = this.callback;
        // Events arriving while no callback is set are dropped.
        if (baseBottomSheetFragment != null) {
            ((PlaybackCallback) baseBottomSheetFragment).onPlaybackStateChanged(state);
        }
    }

    /**
     * Releases any earlier player, builds a new one and binds it to playerView. When path is
     * non-empty, that item becomes the only playlist entry and playback is prepared and started.
     */
    public final void startPlayback(PlayerView playerView, String path, PlaybackCallback callback) {
        // Failures while releasing the old player are printed and ignored, so a new player is
        // always built.
        try {
            ExoPlayerImpl player = this.player;
            if (player != null) {
                player.l0();
                player.g0(null);
                Object emptyGroup = or0.b;
                ImmutableList configOptions = ImmutableList.of();
                long positionUs = player.u0.s;
                player.k0 = new or0(configOptions);
                this.player.X();
                this.player = null;
            }
            if (this.playerView != null) {
                this.playerView = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        this.playerView = playerView;
        Registry registry = new Registry(16);
        Object defaults = g11.k;
        g11 selector = new g11(this.context, registry);
        final Context applicationContext = this.context.getApplicationContext();
        ConfigBuilder configBuilder = new ConfigBuilder(applicationContext, 5);
        configBuilder.b = true;
        PlayerBuilder playerBuilder = new PlayerBuilder(this.context, configBuilder);
        // Each builder change checks that built is still false. Once built is set below, further
        // changes fail that check.
        AndroidX.u(!playerBuilder.built);
        playerBuilder.renderersFactory = new FactoryWrapper(selector, 1);
        Context context = this.context;
        final g01 mediaSourceFactory = new g01(new ActionDispatcher2(context, 17), new TrackSelectorImpl());
        AndroidX.u(!playerBuilder.built);
        playerBuilder.mediaSourceFactoryProvider = new FactoryWrapper(mediaSourceFactory, 2);
        jh loadControl = new jh(3);
        AndroidX.u(!playerBuilder.built);
        playerBuilder.loadControl = loadControl;
        playerBuilder.useLazyPreparation = true;
        AndroidX.u(!playerBuilder.built);
        playerBuilder.built = true;
        ExoPlayerImpl exoPlayerImpl = new ExoPlayerImpl(playerBuilder);
        this.player = exoPlayerImpl;
        PlayerView playerView2 = this.playerView;
        if (playerView2 != null) {
            playerView2.setPlayer(exoPlayerImpl);
            this.playerView.setUseController(false);
            this.playerView.setResizeMode(3);
            this.surfaceView = this.playerView.getVideoSurfaceView();
        }
        this.callback = (BaseBottomSheetFragment) callback;
        // A null or empty path leaves the new player without media.
        if (this.player != null && path != null && path.length() > 0) {
            MediaItem mediaItem = MediaItem.fromUri(path);
            ExoPlayerImpl exoPlayerImpl2 = this.player;
            exoPlayerImpl2.getClass();
            int i = 4;
            // Remove every item that is already in the playlist
            if (exoPlayerImpl2.I().o() > 0) {
                ArrayList arrayList = exoPlayerImpl2.w;
                exoPlayerImpl2.l0();
                int size = arrayList.size();
                int min = Math.min(Integer.MAX_VALUE, size);
                if (size > 0 && min != 0) {
                    PlaybackInfo playbackInfo = exoPlayerImpl2.u0;
                    int currentIndex = exoPlayerImpl2.K(playbackInfo);
                    long position = exoPlayerImpl2.B(playbackInfo);
                    Timeline timeline = playbackInfo.a;
                    exoPlayerImpl2.Q++;
                    // Removing from the highest index down keeps the lower indices valid.
                    for (int i2 = min - 1; i2 >= 0; i2--) {
                        arrayList.remove(i2);
                    }
                    uy5 shuffleOrder = exoPlayerImpl2.W;
                    int[] iArr = shuffleOrder.b;
                    int[] iArr2 = new int[iArr.length - min];
                    int i3 = 0;
                    // The shuffle order is rebuilt without the removed indices, and the remaining
                    // ones are shifted down by min. [3,0,4,1,2] with min 2 becomes [1,2,0].
                    for (int i4 = 0; i4 < iArr.length; i4++) {
                        int i5 = iArr[i4];
                        if (i5 < 0 || i5 >= min) {
                            int i6 = i4 - i3;
                            if (i5 >= 0) {
                                i5 -= min;
                            }
                            iArr2[i6] = i5;
                        } else {
                            i3++;
                        }
                    }
                    // The new shuffle order's random source is seeded from the old one.
                    exoPlayerImpl2.W = new uy5(iArr2, new Random(shuffleOrder.a.nextLong()));
                    PlaylistTimeline playlistTimeline = new PlaylistTimeline(arrayList, exoPlayerImpl2.W);
                    Pair pair;
                    // When both timelines have items, the old period is looked up in the new one.
                    // If it is gone, a following item is chosen, or else the position becomes the
                    // unset time value.
                    if (!timeline.isEmpty() && !playlistTimeline.isEmpty()) {
                        pair = timeline.i((Window) exoPlayerImpl2.b, exoPlayerImpl2.v, currentIndex, MediaUtil.F(position));
                        Object obj = pair.first;
                        if (playlistTimeline.b(obj) == -1) {
                            int nextIndex = ExoPlayerImplInternal.U((Window) exoPlayerImpl2.b, exoPlayerImpl2.v, exoPlayerImpl2.O, exoPlayerImpl2.P, obj, timeline, playlistTimeline);
                            if (nextIndex != -1) {
                                Window window = (Window) exoPlayerImpl2.b;
                                playlistTimeline.m(nextIndex, window, 0L);
                                pair = exoPlayerImpl2.U(playlistTimeline, nextIndex, MediaUtil.P(window.defaultPositionUs));
                            } else {
                                pair = exoPlayerImpl2.U(playlistTimeline, -1, -9223372036854775807L);
                            }
                        }
                    } else {
                        boolean cleared = !timeline.isEmpty() && playlistTimeline.isEmpty();
                        pair = exoPlayerImpl2.U(playlistTimeline, cleared ? -1 : currentIndex, cleared ? -9223372036854775807L : position);
                    }
                    PlaybackInfo newInfo = exoPlayerImpl2.T(playbackInfo, playlistTimeline, pair);
                    int state = newInfo.e;
                    // If the current item was removed and no following item exists, the state is
                    // forced to 4.
                    if (state != 1 && state != 4 && currentIndex >= 0 && currentIndex < min && ExoPlayerImplInternal.U((Window) exoPlayerImpl2.b, exoPlayerImpl2.v, exoPlayerImpl2.O, exoPlayerImpl2.P, playbackInfo.b.a, timeline, playlistTimeline) == -1) {
                        newInfo = ExoPlayerImpl.S(newInfo, 4);
                    }
                    ExoPlayerImplInternal internal = exoPlayerImpl2.s;
                    uy5 shuffleOrder2 = exoPlayerImpl2.W;
                    o96 handler = internal.g;
                    handler.getClass();
                    PooledMessage pooled = o96.d();
                    // Removal range 0 to min, with the new shuffle order, goes to the internal
                    // player as message 20.
                    pooled.a = handler.a.obtainMessage(20, 0, min, shuffleOrder2);
                    pooled.b();
                    exoPlayerImpl2.j0(newInfo, 0, !newInfo.b.a.equals(exoPlayerImpl2.u0.b.a), 4, exoPlayerImpl2.H(newInfo), -1, false);
                }
            }
            List items = ImmutableList.of(mediaItem);
            ExoPlayerImpl exoPlayerImpl3 = this.player;
            exoPlayerImpl3.l0();
            ArrayList arrayList2 = new ArrayList();
            for (int i8 = 0; i8 < items.size(); i8++) {
                arrayList2.add(exoPlayerImpl3.y.c((MediaItem) items.get(i8)));
            }
            exoPlayerImpl3.l0();
            exoPlayerImpl3.K(exoPlayerImpl3.u0);
            exoPlayerImpl3.G();
            exoPlayerImpl3.Q++;
            ArrayList arrayList3 = exoPlayerImpl3.w;
            // The playlist is cleared and refilled, so the new media item replaces any earlier
            // content.
            arrayList3.clear();
            ArrayList arrayList4 = new ArrayList();
            for (int i9 = 0; i9 < arrayList2.size(); i9++) {
                MediaSourceHolder mediaSourceHolder = new MediaSourceHolder((MediaSourceBase) arrayList2.get(i9), exoPlayerImpl3.x);
                arrayList4.add(mediaSourceHolder);
                arrayList3.add(i9, new PlaylistItem(mediaSourceHolder.b, mediaSourceHolder.a));
            }
            uy5 shuffleOrder3 = exoPlayerImpl3.W;
            int size2 = arrayList4.size();
            shuffleOrder3.getClass();
            exoPlayerImpl3.W = new uy5(new Random(shuffleOrder3.a.nextLong())).a(size2);
            PlaylistTimeline playlistTimeline2 = new PlaylistTimeline(exoPlayerImpl3.w, exoPlayerImpl3.W);
            if (!playlistTimeline2.p() && -1 >= playlistTimeline2.d) {
                throw new IllegalSeekPositionException(playlistTimeline2, -1, -9223372036854775807L);
            }
            int firstIndex = playlistTimeline2.a(exoPlayerImpl3.P);
            PlaybackInfo playbackInfo3 = exoPlayerImpl3.T(exoPlayerImpl3.u0, playlistTimeline2, exoPlayerImpl3.U(playlistTimeline2, firstIndex, -9223372036854775807L));
            int state3 = playbackInfo3.e;
            // State 1 stays 1. An empty timeline, or an index past its end, gives 4. Index -1
            // keeps the current state, and a valid index gives 2.
            if (state3 == 1) {
                i = 1;
            } else if (!playlistTimeline2.p()) {
                if (firstIndex == -1) {
                    i = state3;
                } else if (firstIndex < playlistTimeline2.d) {
                    i = 2;
                }
            }
            PlaybackInfo maskedInfo = ExoPlayerImpl.S(playbackInfo3, i);
            // The internal player gets the new holders as message 17, starting at firstIndex with
            // an unset position.
            exoPlayerImpl3.s.g.c(17, new PlaylistUpdate(arrayList4, exoPlayerImpl3.W, firstIndex, MediaUtil.F(-9223372036854775807L))).b();
            exoPlayerImpl3.j0(maskedInfo, 0, !exoPlayerImpl3.u0.b.a.equals(maskedInfo.b.a) && !exoPlayerImpl3.u0.a.p(), 4, exoPlayerImpl3.H(maskedInfo), -1, false);
            this.player.c0(2);
            this.player.l0();
            this.player.i0(1, true);
            this.player.l0();
            // Volume is clamped to 0..1, here 1.0. The internal player and listeners are told only
            // when it differs from the current value.
            float volume = MediaUtil.g(1.0f, 0.0f, 1.0f);
            if (this.player.i0 != volume) {
                this.player.i0 = volume;
                this.player.s.g.c(32, Float.valueOf(volume)).b();
                this.player.t.e(22, new VolumeChangeEvent(volume));
            }
            this.player.s(0, 0L, false);
            this.player.t.a(this);
            this.player.W();
        }
        View view = this.surfaceView;
        // Only a SurfaceView surface is attached to the player here.
        if (view != null && this.player != null && (view instanceof SurfaceView)) {
            this.player.f0((SurfaceView) view);
        }
    }

    @Override // unnamed.PlayerEventListener
    public final void onPlayerError(PlaybackError error) {
        BaseBottomSheetFragment baseBottomSheetFragment = this.callback;
        if (baseBottomSheetFragment != null) {
            // Errors not already of type qg1 are wrapped through createForUnexpected, so the
            // callback always gets a qg1.
            if (error instanceof qg1) {
                ((PlaybackCallback) baseBottomSheetFragment).onPlayerError((qg1) error);
            } else {
                ((PlaybackCallback) baseBottomSheetFragment).onPlayerError(qg1.createForUnexpected(new RuntimeException(error)));
            }
        }
    }
}
