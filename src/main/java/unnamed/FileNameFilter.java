package unnamed;

/**
 * A path listener registered with FileChangeObserver; WatchDisposable removes it again on
 * dispose. It gets each event's path through PathCallback.invoke.
 */
public interface FileNameFilter extends PathCallback {
}
