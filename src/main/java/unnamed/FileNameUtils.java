package unnamed;

/**
 * File names of stored and uploaded files: the part of a path or URL after its last '/', which is
 * how a cached copy is matched with the file it was downloaded from.
 */
public final class FileNameUtils {

    public static final String TAG = FileNameUtils.class.getSimpleName();

    private FileNameUtils() {
    }

    /** "https://host/a/b.png" and "/data/b.png" both give "b.png"; a name without '/' stays as it is. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
