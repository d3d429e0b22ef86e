package unnamed;

/**
 * The content screen's listener for its new design's stored pages (NewDesignTask, kind 5: the
 * pages go into the design): PageListCallback, whose kinds and arguments it has, as DesignEntry is
 * for the blank-page sheet.
 */
public class WIUpdateCallback extends PageListCallback {
    public WIUpdateCallback(int kind, JournalTemplate design) {
        super(kind, design);
    }
}
