package unnamed;

/**
 * The search and name boxes' text watcher under the name those screens create it by: the same
 * kinds and screens as MultiTextWatcher.
 */
public class SearchTextWatcher extends MultiTextWatcher {
    public SearchTextWatcher(Object owner, int kind) {
        super(owner, kind);
    }
}
