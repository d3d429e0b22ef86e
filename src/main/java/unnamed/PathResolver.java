package unnamed;

/**
 * Turns a downloaded file's path into the file URI the page and sticker records store, as the
 * template screens do with FileUtils.toFileUri.
 */
public final class PathResolver {

    private PathResolver() {
    }

    public static String resolvePath(String path) {
        return FileUtils.toFileUri(path);
    }
}
