package unnamed;

/**
 * A callback keyed by kind with its target: kind 16 is what a saved PDF (with its flag) or a
 * duplicated design is reported to. The interfaces it is handed to are not in the tree yet, so it
 * only keeps its arguments.
 */
public final class PlannerCallback {
    public final Object target;
    public final int kind;
    public Object argument;
    public boolean flag;

    public PlannerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public PlannerCallback(Object target, int kind, Object argument, boolean flag) {
        this(target, kind);
        this.argument = argument;
        this.flag = flag;
    }
}
