/*
 * Moves whole files and streams into ByteBuffers and back. Streams drain through one shared 16 KB
 * transfer array, and buffers are rewound to position zero before they are returned or written, so
 * both readers and the file write start at the first byte.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ByteBufferIo {
    /**
     * getAndSet(null) gives the spare array to one reader at a time, so concurrent reads never
     * share it. A reader that finds it taken allocates its own, and a read that throws does not
     * put its array back.
     */
    public static final AtomicReference<byte[]> spareBuffer = new AtomicReference<>();

    public static MappedByteBuffer mapFile(java.io.File file) throws java.io.IOException {
        long sz = file.length();
        // A single mapping can't exceed Integer.MAX_VALUE bytes, and empty files are refused as
        // well.
        if (sz > Integer.MAX_VALUE) {
            throw new java.io.IOException("File too large to map into memory");
        } else if (sz == 0L) {
            throw new java.io.IOException("File unsuitable for memory mapping");
        } else {
            RandomAccessFile raf = null;
            java.nio.channels.FileChannel channel = null;

            MappedByteBuffer mapped;
            try {
                raf = new RandomAccessFile(file, "r");
                channel = raf.getChannel();
                // load() pages the data in now. The mapping stays usable after the channel and
                // file are closed below.
                mapped = channel.map(FileChannel.MapMode.READ_ONLY, 0L, sz).load();
            } finally {
                if (channel != null) {
                    try {
                        channel.close();
                    } catch (IOException ignored) {
                    }
                }

                if (raf != null) {
                    try {
                        raf.close();
                    } catch (IOException ignored) {
                    }
                }

            }

            return mapped;
        }
    }

    public static ByteBuffer readToDirectBuffer(java.io.InputStream inStream) throws java.io.IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        AtomicReference<byte[]> pool = spareBuffer;
        byte[] transferBuffer = pool.getAndSet((byte[])null);
        if (transferBuffer == null) {
            transferBuffer = new byte[16384];
        }

        int read;
        while((read = inStream.read(transferBuffer)) >= 0) {
            baos.write(transferBuffer, 0, read);
        }

        pool.set(transferBuffer);
        byte[] bytes = baos.toByteArray();
        // put leaves the position at the end, for example at 100 after 100 bytes, which is why the
        // buffer is rewound.
        ByteBuffer filled = ByteBuffer.allocateDirect(bytes.length).put(bytes);
        return rewind(filled);
    }

    public static ByteBuffer rewind(ByteBuffer buffer) {
        // Called through Buffer so that it links to Buffer.position(int), which is present on
        // every runtime, and not to ByteBuffer's newer covariant override.
        return (ByteBuffer) ((Buffer) buffer).position(0);
    }

    public static void writeToFile(ByteBuffer buffer, java.io.File file) throws java.io.IOException {
        rewind(buffer);
        FileChannel channel = null;
        RandomAccessFile raf = null;

        try {
            // rw mode does not truncate, so a shorter buffer leaves an existing file's old tail
            // bytes in place.
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(buffer);
            channel.force(false);
            channel.close();
            raf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }

        }
    }
}
