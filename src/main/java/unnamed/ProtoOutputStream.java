/*
 * Base class for writers of the protobuf wire format. Subclasses supply the tagged and untagged
 * write methods. Static helpers give the encoded size of tags, varints, byte sequences and
 * strings, so lengths can be known before any bytes are written. writeStringUnpaired is the
 * fallback for strings that are not well-formed UTF-16.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class ProtoOutputStream extends ProtoWriterBase {
    public static final Logger logger;
    public static final boolean useUnsafeArrays;
    public DismissListener output;

    public abstract void writeBool(int fieldNumber, boolean boolValue) throws IOException;

    public abstract void writeBytes(int fieldNumber, ByteSequence byteString) throws IOException;

    public abstract void writeBytesNoTag(ByteSequence byteString) throws IOException;

    public abstract void writeByteArray(int fieldNumber, byte[] value) throws IOException;

    public abstract void writeFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeFixed64(int fieldNumber, long value) throws IOException;

    public abstract void writeFixed64NoTag(long value) throws IOException;

    public abstract void writeInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64(int fieldNumber, long value) throws IOException;

    public abstract void writeUInt32(int fieldNumber, int value) throws IOException;

    public abstract void writeGroup(int fieldNumber, LiteMessage messageLite, MessageSchema schema) throws IOException;

    public abstract void writeGroupNoTag(LiteMessage value) throws IOException;

    public abstract void writeByteNoTag(byte b) throws IOException;

    public abstract void writeUInt32NoTag(int value) throws IOException;

    public abstract void writeUInt64NoTag(long value) throws IOException;

    public abstract void writeSFixed32(int fieldNumber, int value) throws IOException;

    public abstract void writeSFixed32NoTag(int value) throws IOException;

    public abstract void writeString(int fieldNumber, String value) throws IOException;

    public abstract void writeStringNoTag(String paramString) throws IOException;

    static {
        logger = Logger.getLogger(ProtoOutputStream.class.getName());
        useUnsafeArrays = MemoryAccessor.HAS_UNSAFE_ARRAY_OPERATIONS;
    }

    /**
     * Logs a warning, then writes the string as a varint length prefix followed by its UTF-8
     * bytes. String.getBytes replaces the ill-formed parts, so reading the field back gives
     * different text. An index overflow while writing is rethrown as OutOfSpaceException.
     */
    public final void writeStringUnpaired(String str, UnpairedSurrogateException e) throws IOException {
        ProtoOutputStream.logger.log(Level.WARNING, "Converting ill-formed UTF-16. Your Protocol Buffer will not round trip correctly!", e);
        byte[] data = str.getBytes(StandardCharsets.UTF_8);
        try {
            writeInt32NoTag(data.length);
            write(data, 0, data.length);
        } catch (IndexOutOfBoundsException exception) {
            throw new OutOfSpaceException(exception);
        }
    }

    public static int computeBytesSize(int fieldNumber, ByteSequence value) {
        int tagSize = computeTagSize(fieldNumber);
        int size = value.size();
        // The size is the tag, plus the length prefix, plus the data. For example, field 1 with 10
        // bytes gives 1 + 1 + 10 = 12.
        return computeVarint32Size(size) + size + tagSize;
    }

    public static int computeStringSize(String str) {
        int len;
        try {
            len = com.google.common.base.Utf8.encodedLength(str);
        } catch (IllegalArgumentException e) {
            len = str.getBytes(StandardCharsets.UTF_8).length;
        }
        return computeVarint32Size(len) + len;
    }

    public static int computeTagSize(int size) {
        // The field number is shifted left by three to leave the low bits for the wire type. For
        // example, field 16 becomes 128, which needs 2 bytes.
        return computeVarint32Size(size << 3);
    }

    public static int computeVarint32Size(int i) {
        // Counts 7-bit groups without a loop. For example, 0 gives (352 - 288) >>> 6 = 1, 127
        // gives 127 >>> 6 = 1, 128 gives 136 >>> 6 = 2, and any negative value gives 352 >>> 6 =
        // 5.
        return (352 - (Integer.numberOfLeadingZeros(i) * 9)) >>> 6;
    }

    public static int computeVarint64Size(long value) {
        // Uses the same scheme for 64 bits: 0 gives 64 >>> 6 = 1, and any negative value gives 640
        // >>> 6 = 10.
        int count = Long.numberOfLeadingZeros(value);
        count *= 9;
        int bonus = 640;
        return (bonus - count) >>> 6;
    }
}
