package unnamed;

/**
 * The add-page action's step on the current page before its server id is read (EditorClickListener
 * kind 9): as the menu's add-page twin (EditorMenuClickListener kind 12) does, the page is written
 * out as JSON (JsonUtils.toJsonOrString), which leaves it unchanged.
 */
public final class PageTemplateUtils {

    private PageTemplateUtils() {
    }

    public static void normalize(PageTemplate page) {
        JsonUtils.toJsonOrString(page);
    }
}
