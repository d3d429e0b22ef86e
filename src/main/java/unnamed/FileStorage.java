/*
 * Wraps a FileIo with File-based read and write helpers that turn any exception into a null or
 * false result and log each call, success or failure, through AppLog under the tag Storage.
 * readText decodes what readBytes2 returns, and writeText encodes text, optionally after
 * prepending the current contents, then hands the bytes to writeBytes2.
 */
package unnamed;

import java.io.File;

public final class FileStorage {

    public final FileIo storage;

    public FileStorage(final FileIo storage) {
        super();
        this.storage = storage;
    }


    public final byte[] readBytes2(final File file) {
        Preconditions2.checkParameter(file, "file");

        byte[] rv = null;

        // The catch covers the FileIo call and the Preconditions2 check alike, so any failure
        // yields null and a log line carrying the exception message.
        try {
            FileIo fileIo = this.storage;
            String absolutePath = file.getAbsolutePath();
            Preconditions2.checkExpression(absolutePath, "file.absolutePath");
            rv = fileIo.readBytes(absolutePath);
        } catch (Exception e) {
            LogSink sink = AppLog.buffer;
            AppLog.log("Storage", "readBytes(): file = " + file.getName() + " - failed with Exception: " + e.getMessage());
            return null;
        }

        LogSink sink = AppLog.buffer;
        AppLog.log("Storage", "readBytes(): file = " + file.getName());
        return rv;
    }


    /**
     * A null result means the read failed. Decoding uses Charsets4.utf8, the same charset
     * writeText encodes with, so text round-trips.
     */
    public final String readText(final File file) {
        Preconditions2.checkParameter(file, "file");
        byte[] bytes = this.readBytes2(file);
        return bytes != null ? new String(bytes, Charsets4.utf8) : null;
    }

    /**
     * Returns true only when FileIo.writeBytes returned without throwing; the write goes to the
     * absolute path of file.
     */
    public final boolean writeBytes2(final File file, final byte[] bytes) {
        Preconditions2.checkParameter(file, "file");

        try {
            FileIo fileIo = this.storage;
            String absolutePath = file.getAbsolutePath();
            Preconditions2.checkExpression(absolutePath, "file.absolutePath");
            fileIo.writeBytes(absolutePath, bytes);
        } catch (Exception e) {
            LogSink sink = AppLog.buffer;
            String fileName = file.getName();
            AppLog.log("Storage", "writeBytes(): file = " + fileName + ", bytes = " + bytes.length + " - failed with Exception: " + e.getMessage());
            return false;
        }

        LogSink sink = AppLog.buffer;
        String fileName = file.getName();
        AppLog.log("Storage", "writeBytes(): file = " + fileName + ", bytes = " + bytes.length);
        return true;
    }

    public final boolean writeText(final String text, final File file, final boolean append) {
        Preconditions2.checkParameter(file, "file");

        byte[] bytes;
        // Appending is read-then-rewrite: the whole file is read, text is added to the end, and
        // everything is written back. If the read returns null, nothing is written and false is
        // returned.
        if (append) {
            String existing = this.readText(file);
            if (existing == null) {
                return false;
            }

            String rv = existing.concat(text);
            bytes = rv.getBytes(Charsets4.utf8);
            Preconditions2.checkExpression(bytes, "this as java.lang.String).getBytes(charset)");
        } else {
            bytes = text.getBytes(Charsets4.utf8);
            Preconditions2.checkExpression(bytes, "this as java.lang.String).getBytes(charset)");
        }

        return this.writeBytes2(file, bytes);
    }
}
