package unnamed;

/**
 * The editor's design-lock check (kind 0, DesignRequests.fetchDesignDetails): the reply's edit
 * lock tells whether another user holds the design; while one does the editor counts the design
 * as locked (isLocked), and when the current user holds it, it is unlocked again. A failed
 * request (null) or a reply without an edit lock changes nothing.
 */
public final class DesignLockCallback implements ValueConsumer {
    public final PlannerEditorFragment editor;
    public final int kind;

    public DesignLockCallback(PlannerEditorFragment editor, int kind) {
        this.editor = editor;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (!(value instanceof PageCallbacks)) {
            return;
        }
        PageCallbacks.EditLock lock = ((PageCallbacks) value).getEditLock();
        if (lock != null) {
            editor.isLocked = !lock.isOwnedByCurrentUser();
        }
    }
}
