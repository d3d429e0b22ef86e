package unnamed;

/**
 * Something that refreshes its suggestions on request; a RefreshRunnable calls {@link #refresh()}
 * when it runs.
 */
public interface SuggestionController {
    void refresh();
}
