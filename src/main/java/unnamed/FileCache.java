/*
 * File helpers that work on path strings, as static methods, plus instance methods that resolve
 * the app's internal files folder through the stored Context. moveFile builds on copyFile, and
 * copyFile relies on closeQuietly to release both streams whatever the outcome. I/O failures
 * during a copy come back as a false result rather than an exception.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class FileCache {

    public final Context context;

    public FileCache(Context context) {
        this.context = context;
    }

    /**
     * Skips null and swallows any IOException from close, so it can be called in a finally block
     * on a stream that was never opened.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static boolean copyFile(String srcFile, String descFile) {
        File file = new File(srcFile);
        // A missing path or a directory fails the copy before any output file is created or
        // truncated.
        if (!file.isFile()) {
            return false;
        }
        FileChannel src = null;
        FileChannel dst = null;
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(file);
            // FileOutputStream creates the target, or truncates an existing one, before any bytes
            // are transferred.
            out = new FileOutputStream(new File(descFile));
            src = in.getChannel();
            dst = out.getChannel();
            src.transferTo(0L, src.size(), dst);
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            // Closing each stream also closes the channel taken from it, so the channels need no
            // separate close.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean createDirectory(String str) {
        File file = new File(str);
        // Returns false when the path already exists, even as a directory, so true means this call
        // created it.
        return !file.exists() && file.mkdirs();
    }

    public static boolean deleteRecursively(String str) {
        File file = new File(str);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            // listFiles gives null for a plain file or an unreadable folder, and that path is then
            // deleted directly.
            if (listFiles == null) {
                return file.delete();
            }
            for (int i = 0; i < listFiles.length; i++) {
                if (listFiles[i].isDirectory()) {
                    // The results of the child deletes are ignored. Any child left behind makes
                    // the final delete of this folder return false.
                    deleteRecursively(listFiles[i].getAbsolutePath());
                } else {
                    listFiles[i].delete();
                }
            }
        }
        // For a path that does not exist, this delete returns false.
        return file.delete();
    }

    public static boolean exists2(String str) {
        return new File(str).exists();
    }

    public static void moveFile(String str, String str2) {
        // Copies and then deletes rather than renaming. The source is removed only after copyFile
        // reports success.
        if (copyFile(str, str2)) {
            new File(str).delete();
        }
    }

    public final String getFilesDirPath() {
        return context.getFilesDir().getAbsolutePath();
    }

    /** The app's files folder, under which the caches keep their own folders. */
    public final String getRootDir() {
        return getFilesDirPath();
    }

    /** Whether a file or folder exists at the path. */
    public final boolean fileExists(String path) {
        return exists2(path);
    }

    /** The app's files folder, as getFilesDirPath; FileManager's name for it. */
    public final String getBaseDir() {
        return getFilesDirPath();
    }

    /** The app's files folder, as getFilesDirPath. */
    public final String getBaseDirectory() {
        return getFilesDirPath();
    }
}
