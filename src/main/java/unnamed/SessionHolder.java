/*
 * Holds a repository, a counter starting at 0 and its own TextMeasurer. A single static AdManager
 * built with 28 is shared by every instance.
 */
package unnamed;

public final class SessionHolder {

    public static final AdManager pool = new AdManager(28);

    public int counter = 0;
    public final ResultCallback repository;
    public final TextMeasurer items = new TextMeasurer();

    public SessionHolder(ResultCallback repository) {
        this.repository = repository;
    }
}
