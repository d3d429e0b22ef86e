package unnamed;

/**
 * A callback with no argument and no result: the close callback a sync sheet runs before it
 * dismisses itself (held in DialogHelper.target).
 */
public interface ThunkFunction {
    void invoke();
}
