package unnamed;

import java.io.Closeable;

/**
 * An interface for writing typed values (string, double, long, bytes) to a specified field index.
 */
public interface TypedValueWriter extends Closeable {
    /**
     * Each method writes one value into the field identified by index.
     */
    void writeString(int index, String value);

    void writeDouble(int index, double value);

    void writeLong(int index, long value);

    void writeBytes(int index, byte[] value);

    void writeNull(int index);
}
