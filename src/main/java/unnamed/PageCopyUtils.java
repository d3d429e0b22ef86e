package unnamed;

import java.util.Objects;

/**
 * The add-page action's step on the clone of the shown page (EditorClickListener kind 9): as the
 * menu's add-page twin (EditorMenuClickListener kind 12) does, the clone must not be null; its ids
 * are made new by the insert that follows (PlannerEditorFragment.duplicatePage).
 */
public final class PageCopyUtils {

    private PageCopyUtils() {
    }

    public static void resetForNewPage(PageTemplate copy) {
        Objects.requireNonNull(copy);
    }
}
