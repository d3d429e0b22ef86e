package unnamed;

import android.graphics.Bitmap;

/**
 * Builds the log tags of the work scheduler: "WM-" and the name, cut so the whole tag stays
 * within Android's 23-character limit. As a base class it is a consumer of finished bitmaps.
 */
public abstract class Registry {
    private static final int MAX_TAG_LENGTH = 23;
    private static final String TAG_PREFIX = "WM-";
    private static final int MAX_PREFIXED_TAG_LENGTH = MAX_TAG_LENGTH - TAG_PREFIX.length();

    protected Registry() {
    }

    /** Takes a finished bitmap. */
    public abstract void consume(Bitmap bitmap);

    /** "WM-" + tag, the tag cut to 20 characters. */
    public static String tagWithPrefix(String tag) {
        StringBuilder withPrefix = new StringBuilder(MAX_TAG_LENGTH);
        withPrefix.append(TAG_PREFIX);
        withPrefix.append(tag.length() >= MAX_PREFIXED_TAG_LENGTH ? tag.substring(0, MAX_PREFIXED_TAG_LENGTH) : tag);
        return withPrefix.toString();
    }

    public static String createTag(String tag) {
        return tagWithPrefix(tag);
    }

    public static String withPrefix(String tag) {
        return tagWithPrefix(tag);
    }
}
