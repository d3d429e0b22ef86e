package unnamed;

/**
 * A delayed action keyed by kind, posted with a target and one argument: kind 17 (editor fragment
 * and sticker sheet), 20 (server-side delete of a design) and 28 (a clicked item). No method in the
 * tree shows what these actions do, so running it does nothing.
 */
public final class ActionCallback3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionCallback3(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
    }
}
