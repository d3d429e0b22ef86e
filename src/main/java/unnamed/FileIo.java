package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Holder shared by several owners. Built with an owner and a kind, it carries the owner a
 * listener reports to (owner); built with a file cache and a fetcher, it keeps the cache
 * (fileCache); data holds the key/value map of a crash report. Its file helpers read and write
 * whole files by path and throw IOException when that fails.
 */
public final class FileIo {
    public final int kind;
    public final Object owner;
    public Object fileCache;
    public Object fetcher;
    public Object data;

    public FileIo(int kind) {
        this(null, kind);
    }

    public FileIo(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public FileIo(Object fileCache, Object fetcher) {
        this.owner = null;
        this.kind = 0;
        this.fileCache = fileCache;
        this.fetcher = fetcher;
    }

    /** All bytes of the file at the path. */
    public byte[] readBytes(String path) throws IOException {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    /** Replaces the file at the path with the bytes. */
    public void writeBytes(String path, byte[] bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(bytes);
        }
    }
}
