package unnamed;

/**
 * Holds the AI result sheet whose list asks for more results when scrolled to its end
 * (DispatchRunnable4 kind 2 drops the loading row and loads more from a position), as the search
 * sheet's FragmentVisibilityCallback holds its sheet for the same step.
 */
public final class LoadMoreTrigger {
    public final AiResultBottomSheet sheet;

    public LoadMoreTrigger(AiResultBottomSheet sheet) {
        this.sheet = sheet;
    }
}
