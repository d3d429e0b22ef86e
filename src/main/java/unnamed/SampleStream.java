/*
 * Declares a loadable media source: it is prepared with a callback, exposes its track groups and
 * track selection, and supports loading, seeking, buffering and error reporting. Positions are in
 * microseconds, as the Us-suffixed methods show.
 */
package unnamed;

import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.trackselection.TrackSelection;

public interface SampleStream extends SequenceableLoader {
    void discardBuffer();

    long seekToUs(long positionUs, SeekParameters seekParameters);

    void maybeThrowError();

    long continueLoading(long j);

    void reevaluateBuffer(long j);

    long getBufferedPositionUs();

    void prepare(PrepareCallback callback, long j);

    TrackGroupArray getTrackGroups();

    long selectTracks(TrackSelection[] trackSelectorArr, boolean[] zArr, SampleStreamItem[] sampleStreamArr, boolean[] zArr2, long j);
}
