package unnamed;

/**
 * The helpers of {@link FontUtils} (toJsonSafe, which FolderEditHolder calls to trace a page)
 * under the name FolderEditHolder reaches them by.
 */
public abstract class CreateNewPageAdapter extends FontUtils {
}
