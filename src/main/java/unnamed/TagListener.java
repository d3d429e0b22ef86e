package unnamed;

/**
 * Callbacks for typed tag text and for a tag clicked at an index.
 */
public interface TagListener {
    void onTagInput(String str);

    void onTagItemClick(int i, String str);
}
