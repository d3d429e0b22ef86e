/*
 * Static pass-throughs to android.system.Os for duplicating, closing and seeking file descriptors;
 * each failure surfaces as ErrnoException.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class OsFileUtils {
    public static FileDescriptor duplicate(FileDescriptor fd)
            throws ErrnoException {
        return Os.dup(fd);
    }

    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public static long seek(FileDescriptor fd, long offset, int whence)
            throws ErrnoException {
        // Returns the new offset, measured from the file's start.
        return Os.lseek(fd, offset, whence);
    }
}
