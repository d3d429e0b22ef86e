package unnamed;

import java.io.IOException;

/**
 * An immutable run of bytes (a protobuf or HPACK byte string). A value is made of one or more
 * Leaf chunks; of(byte[]) makes a single-chunk copy of the bytes.
 */
public abstract class ByteSequence {
    public abstract int size();

    public abstract byte byteAt(int index);

    /** Copies count bytes from sourceOffset of this sequence to targetOffset of target. */
    public abstract void copyTo(byte[] target, int sourceOffset, int targetOffset, int count);

    /** Writes the bytes, without tag or length, to out. */
    public void writeTo(ProtoOutputStream out) throws IOException {
        for (int i = 0; i < size(); i++) {
            out.writeByteNoTag(byteAt(i));
        }
    }

    public static ByteSequence of(byte[] bytes) {
        return new Leaf(bytes.clone());
    }

    /** One chunk: a byte array it owns. */
    public static final class Leaf extends ByteSequence {
        private final byte[] bytes;

        public Leaf(byte[] bytes) {
            this.bytes = bytes;
        }

        @Override
        public int size() {
            return bytes.length;
        }

        @Override
        public byte byteAt(int index) {
            return bytes[index];
        }

        @Override
        public void copyTo(byte[] target, int sourceOffset, int targetOffset, int count) {
            System.arraycopy(bytes, sourceOffset, target, targetOffset, count);
        }
    }
}
