/*
 * Base for readers that decode one value from a StreamInput; as a ReaderSource it returns itself.
 */
package unnamed;

import java.io.IOException;

public abstract class AbstractStreamReader implements ReaderSource {

	public boolean enabled;

	public abstract Object readValue(StreamInput input) throws IOException;

	@Override
	public final AbstractStreamReader asStreamReader() {return this;}
}
