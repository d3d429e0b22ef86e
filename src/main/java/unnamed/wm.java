package unnamed;

import java.io.IOException;

/**
 * Singleton null value; writing it emits the four ASCII bytes n, u, l, l.
 */
public final class wm extends CosBase {
	public static final wm c;
	// ASCII bytes of "null"
	public static final byte[] b;

	static {
		b = new byte[]{110, 117, 108, 108};
		// Built after the byte array so the instance never sees it unset.
		c = new wm();
	}

	@Override
	public final Object readValue(PdfWriter writer) throws IOException {
		writer.output.write(b);
		return null;
	}

	public final String toString() {
		return "COSNull{}";
	}
}
