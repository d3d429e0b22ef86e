/*
 * Value object for one playable stream: its Uri, a normalized media id, side-loaded tracks, a
 * segment list and a duration. Equality and hashing use exactly those five values; the drm
 * argument is not stored and plays no part.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import android.net.Uri;

import java.util.List;
import java.util.Objects;
import okio.Segment;

public final class StreamItem {
    public final Uri uri;
    public final String mediaId;
    public final List sideloadedTracks;
    public final ImmutableList segments;
    public final long durationMs;

    static {
        GsonProvider.keysOf(0, 1, 2, 3, 4);
        MediaUtil.toFieldKey(5);
        MediaUtil.toFieldKey(6);
        MediaUtil.toFieldKey(7);
    }

    public StreamItem(Uri uri, String mediaId, ActivityUtils drm, List sideloadedTracks, ImmutableList segments, long durationMs) {
        this.uri = uri;
        // Stored after StringNormalizer.normalize, so two items built from ids that normalize
        // alike compare equal.
        this.mediaId = StringNormalizer.normalize(mediaId);
        this.sideloadedTracks = sideloadedTracks;
        this.segments = segments;
        ImmutableList.Builder segmentsBuilder = ImmutableList.builder();
        int index = 0;
        // Every element of segments must be non-null, otherwise requireNonNull throws
        // NullPointerException during construction.
        while (index < segments.size()) {
            Objects.requireNonNull((Segment) segments.get(index));
            segmentsBuilder.add(new Segment());
            index = index + 1;
        }
        segmentsBuilder.build();
        this.durationMs = durationMs;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StreamItem) {
                StreamItem streamItem = (StreamItem) obj;
                // uri and sideloadedTracks are dereferenced directly, so both must be non-null;
                // mediaId alone may be null.
                if (!(this.uri.equals(streamItem.uri) && Objects.equals(this.mediaId, streamItem.mediaId) && Objects.equals(null, null) && this.sideloadedTracks.equals(streamItem.sideloadedTracks) && this.segments.equals(streamItem.segments) && this.durationMs == streamItem.durationMs)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = this.uri.hashCode();
        String str = this.mediaId;
        // 29791 is 31 cubed and 961 is 31 squared; the last multiply by 31L widens to long,
        // durationMs is added, and the cast keeps only the low 32 bits.
        return (int) ((((((result * 31) + (str == null ? 0 : str.hashCode())) * 29791 + this.sideloadedTracks.hashCode()) * 961) + this.segments.hashCode()) * 31 * 31L + this.durationMs);
    }
}
