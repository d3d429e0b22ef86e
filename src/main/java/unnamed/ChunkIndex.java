/*
 * Describes a media stream split into chunks by parallel arrays of sizes, byte offsets, start
 * times and durations, and answers seeks by mapping a time to the chunk offsets around it. The
 * constructor derives the chunk count and total duration once; getSeekPoints finds the chunk for a
 * time and returns one or two points.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap.SeekPoints;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import java.util.Arrays;

/**
 * A {@link SeekMap} where entries correspond to chunks.
 */
public final class ChunkIndex implements SeekMap {

    /** The number of chunks. */
    public final int chunkCount;
    /** The size of each chunk in bytes. */
    public final int[] sizes;
    /** The byte offsets of the chunks. */
    public final long[] offsets;
    /** The durations of each chunk, in microseconds. */
    public final long[] durationsUs;
    /** The media times of each chunk, in microseconds. */
    public final long[] timesUs;
    /**
     * End time of the last chunk, its start plus its duration; e.g. a last chunk starting at
     * 8_000_000 with duration 2_000_000 gives 10_000_000.
     */
    public final long totalDurationUs;

    public ChunkIndex(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        // The count comes from sizes alone; the other arrays are indexed up to the same count, so
        // each must be at least that long.
        this.chunkCount = sizes.length;

        if (chunkCount > 0) {
            totalDurationUs = durationsUs[chunkCount - 1] + timesUs[chunkCount - 1];
        } else {
            // With no chunks the duration is 0 and no array is read.
            totalDurationUs = 0;
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Take the chunk found for the time; only when it starts before the time and is not the
        // last one is the following chunk returned as well.
        int chunkIndex = MediaUtil.binarySearchFloor(timesUs, timeUs, true);
        SeekPoint seekPoint = new SeekPoint(timesUs[chunkIndex], offsets[chunkIndex]);
        // One repeated point is returned when the found chunk starts at or after timeUs, or has no
        // successor; e.g. times {0, 2000, 4000} with index 1 found for timeUs 3000 gives points at
        // 2000 and 4000.
        if (timesUs[chunkIndex] >= timeUs || chunkIndex == chunkCount - 1) {
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Return the two surrounding points.
        SeekPoint nextSeekPoint = new SeekPoint(timesUs[chunkIndex + 1], offsets[chunkIndex + 1]);
        return new SeekPoints(seekPoint, nextSeekPoint);
    }

    @Override
    public long getDurationUs() {
        return totalDurationUs;
    }

    @Override
    public String toString() {
        return "ChunkIndex(length="
                + chunkCount
                + ", sizes="
                + Arrays.toString(sizes)
                + ", offsets="
                + Arrays.toString(offsets)
                + ", timeUs="
                + Arrays.toString(timesUs)
                + ", durationsUs="
                + Arrays.toString(durationsUs)
                + ")";
    }

}
