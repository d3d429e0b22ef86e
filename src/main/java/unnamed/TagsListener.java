package unnamed;

/**
 * Told of a tag list's result: the tags fetched for a key (onTagsUpdated) or the error message
 * (onError).
 */
public interface TagsListener {
    void onTagsUpdated(String key, java.util.ArrayList tags);

    void onError(String message);
}
