package unnamed;

import com.google.android.exoplayer2.extractor.ExtractorOutput;

/**
 * The media player's extractor output under the name the code uses: hands out one track
 * output per track, is told when all tracks exist and gets the seek map.
 */
public interface OutputSink extends ExtractorOutput {
}
