package unnamed;

/**
 * The blank-page sheet's listener for its new design's stored pages (kind 1: the pages go into
 * the design): PageListCallback, whose kinds and arguments it has.
 */
public class DesignEntry extends PageListCallback {
    public DesignEntry(int kind, JournalTemplate design) {
        super(kind, design);
    }
}
