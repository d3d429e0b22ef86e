package unnamed;

/**
 * Wraps a failure together with the page it occurred on.
 */
public class PageException extends Exception {
    /**
     * This is the page number the caller supplied; any int is accepted.
     */
    private final int page;

    public PageException(int page, Throwable cause) {
        super(cause);
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
