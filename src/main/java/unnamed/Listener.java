package unnamed;

/**
 * Something to notify later: a callback waiting for a recorded interaction to end, or one
 * waiting for a future to finish. TOMBSTONE takes the place of a future's listeners once they
 * have run, so a listener added after that runs at once.
 */
public class Listener {
    /** Marks a listener list that has already been run. */
    public static final Listener TOMBSTONE = new Listener();
}
