/*
 * An InputStream whose subclasses fill their data from a PayloadHeader through readPayload.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class AbstractPayloadStream extends InputStream {

    public abstract void readPayload(PayloadHeader payloadHeader)
            throws IOException;
}
