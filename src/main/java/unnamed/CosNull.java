/*
 * Represents the PDF null object as one shared instance. Writing it puts the literal null keyword
 * on the writer's output and yields no value.
 */
package unnamed;

import java.io.IOException;

public final class CosNull extends CosBase {
	public static final CosNull NULL;
	// ASCII bytes of "null"
	public static final byte[] NULL_BYTES;

	static {
		NULL_BYTES = new byte[]{110, 117, 108, 108};
		NULL = new CosNull();
	}

	@Override
	public final Object readValue(PdfWriter writer) throws IOException {
		writer.output.write(NULL_BYTES);
		return null;
	}

	public final String toString() {
		return "COSNull{}";
	}
}
