/*
 * Binds a fixed token to a MediaSourceEventHub, so that each source-info refresh from a
 * MediaSourceBase reaches the hub together with that token.
 */
package unnamed;

import com.google.android.exoplayer2.Timeline;

public final class BoundCallback implements MediaSourceListener {
    public final MediaSourceEventHub owner;
    public final Object token;

    public BoundCallback(MediaSourceEventHub hub, Object obj) {
        owner = hub;
        token = obj;
    }

    @Override
    public final void onSourceInfoRefreshed(MediaSourceBase source, Timeline timeline) {
        owner.dispatchSourceInfo(token, source, timeline);
    }
}
