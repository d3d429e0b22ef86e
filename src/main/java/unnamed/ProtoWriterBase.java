package unnamed;

import java.io.IOException;

/**
 * The byte sink under ProtoOutputStream: the protocol-buffer writer hands its encoded bytes to it a
 * range at a time (as for the raw bytes of an ill-formed string).
 */
public abstract class ProtoWriterBase {
    /** Writes length bytes of value, starting at offset. */
    public abstract void write(byte[] value, int offset, int length) throws IOException;
}
