/*
 * Abstract Flagged base over BaseContainer whose constructor always passes 0 to the superclass,
 * with DEFAULT_FLAGS fixed at 0.
 */
package unnamed;

public abstract class BaseFlagged extends BaseContainer implements Flagged {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected BaseFlagged() {
        super(0);
    }
}
