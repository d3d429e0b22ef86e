package unnamed;

import com.google.android.exoplayer2.extractor.Extractor;

/**
 * The media player's container extractor under the name the code uses: sniffs a stream,
 * then reads its samples into the output's tracks, seeking when asked.
 */
public interface ContainerExtractor extends Extractor {
}
