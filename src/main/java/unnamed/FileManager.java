package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's file store: the base folder downloads, fonts and page images are kept under (the
 * app's private files folder), and the folder and file checks done before a download.
 */
public class FileManager {
    private final Context context;

    public FileManager(Context context) {
        this.context = context;
    }

    /** Absolute path of the app's private files folder. */
    public String getBaseDir() {
        return context.getFilesDir().getAbsolutePath();
    }

    public String getBaseDirectory() {
        return getBaseDir();
    }

    public String getRootDir() {
        return getBaseDir();
    }

    public String getRootDirectory() {
        return getBaseDir();
    }

    public String getRootPath() {
        return getBaseDir();
    }

    public String getStoragePath() {
        return getBaseDir();
    }

    /** Creates the folder and its parents if missing; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(String path) {
        return createDirectory(path);
    }

    public static boolean createFolder(String path) {
        return createDirectory(path);
    }

    public static boolean ensureDirectory(String path) {
        return createDirectory(path);
    }

    public static boolean ensureDir(String path) {
        return createDirectory(path);
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean exists(String path) {
        return fileExists(path);
    }

    public static boolean isFileExist(String path) {
        return fileExists(path);
    }

    /** Deletes the folder with everything in it; true when it is gone. */
    public static boolean deleteDirectory(String path) {
        return deleteRecursively(new File(path));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** Moves a file, creating the target's folder; true when it arrived. */
    public static boolean moveFile(String from, String to) {
        File target = new File(to);
        File parent = target.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new File(from).renameTo(target);
    }
}
