/*
 * Stamp of a file's format, flags, modified time and size, kept as a fixed 24-byte record: two
 * big-endian ints then two longs through Data streams. read and write use the same field order,
 * and equals and hashCode cover all four fields.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileStamp {
    public final int format;
    public final int flags;
    public final long modifiedTime;
    public final long size;

    public FileStamp(int format, int flags, long modifiedTime, long size) {
        this.format = format;
        this.flags = flags;
        this.modifiedTime = modifiedTime;
        this.size = size;
    }

    /**
     * A file shorter than 24 bytes makes readInt or readLong throw EOFException; the stream is
     * closed either way.
     */
    public static FileStamp read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileStamp(dataInputStream.readInt(), dataInputStream.readInt(), dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is not checked; FileOutputStream creates or truncates the file
        // regardless.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.format);
            dataOutputStream.writeInt(this.flags);
            dataOutputStream.writeLong(this.modifiedTime);
            dataOutputStream.writeLong(this.size);
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileStamp)) {
            return false;
        }
        FileStamp fileStamp = (FileStamp) obj;
        return this.flags == fileStamp.flags && this.modifiedTime == fileStamp.modifiedTime && this.format == fileStamp.format && this.size == fileStamp.size;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Hashes the same four fields that equals compares, so equal stamps hash alike.
        return Objects.hash(Integer.valueOf(this.flags), Long.valueOf(this.modifiedTime), Integer.valueOf(this.format), Long.valueOf(this.size));
    }
}
