package unnamed;

/**
 * Holder of the base address the home list's reminder openers read before they fetch a reminder's
 * design (DesignSelectionObserver kinds 0 and 1, whose fetch then goes through DesignRequests).
 * The tree sets no value for it, so it is only declared (null until set).
 */
public final class DesignDownloader {
    public static String baseUrl;

    private DesignDownloader() {
    }
}
