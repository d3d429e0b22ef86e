package unnamed;

/**
 * The file-path form the page's drawing stickers use.
 */
public final class FileUtilsS {

    private FileUtilsS() {
    }

    /** A saved image's path as the sticker loader takes it ("file://" + path, FileUtils.toFileUri); null stays null. */
    public static String getPath(String path) {
        return FileUtils.toFileUri(path);
    }
}
