package unnamed;

/**
 * What opened the search sheet and hears its chosen template: the sheet keeps it as the search
 * dialog keeps its {@link EventCallback} (the twin dialog's constructor takes that same one).
 */
public interface SourceArgs extends EventCallback {
}
