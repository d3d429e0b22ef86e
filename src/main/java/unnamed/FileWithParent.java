/*
 * An exception about a file and a second file; the masked constructor sets parent to null when
 * mask bit 2 is set and the message to null when bit 4 is set.
 */
package unnamed;

import kotlin.io.FileSystemException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import java.io.File;

public final class FileWithParent extends FileSystemException {
    public FileWithParent(File file, File parent, String message) {
        super(file, parent, message);
    }

    public FileWithParent(File file, File parent, String str, int mask, DefaultConstructorMarker marker) {
        this(file, (mask & 2) != 0 ? null : parent, (mask & 4) != 0 ? null : str);
    }
}
