package unnamed;

/**
 * Reply to a design-lock request (acquire or release). Gson fills it by field name; the lock
 * callbacks treat a null result or data as a failed request, and the planner editor reads the
 * edit lock to show the design read-only while another user holds it.
 */
public class PageCallbacks {
    private Object result;
    private Object data;
    private EditLock editLock;

    public Object getResult() {
        return result;
    }

    public Object getData() {
        return data;
    }

    public EditLock getEditLock() {
        return editLock;
    }

    /** Who holds the design's edit lock. */
    public static class EditLock {
        private boolean ownedByCurrentUser;
        private String ownerName;

        public boolean isOwnedByCurrentUser() {
            return ownedByCurrentUser;
        }

        public String getOwnerName() {
            return ownerName;
        }
    }
}
