/*
 * Static pass-throughs to android.system.Os that close, duplicate and reposition a file
 * descriptor. Failures reach the caller as ErrnoException, and seek returns the resulting offset.
 */
package unnamed;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class PosixFileUtils {
    public static void close(FileDescriptor fd) throws ErrnoException {
        Os.close(fd);
    }

    public static FileDescriptor dup(FileDescriptor existingFd) throws ErrnoException {
        return Os.dup(existingFd);
    }

    public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
        return Os.lseek(fd, offset, whence);
    }
}
