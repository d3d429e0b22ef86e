/*
 * Extends AbstractReader with an output and the value 8. It adds a header buffer, a four-byte size
 * buffer, and per-track position and frame flags.
 */
package unnamed;

public final class BoxWriter extends AbstractReader
{
	public final ByteReader headerBuffer = new ByteReader(EdgeToEdgeHelper.headerBytes);
	public final ByteReader sizeBuffer = new ByteReader(4);
	public int trackId;
	public int position;
	public boolean isFinished;
	public boolean isKeyFrame;

	public BoxWriter(androidx.media3.extractor.TrackOutput output)
	{
		super(output, 8);
	}
}
