package unnamed;

/**
 * The app's DispatcherHolder. What the first commit held under this name is a copy of the
 * coroutines library's internal default-delay selection (reads kotlinx.coroutines.main.delay and
 * picks the main or the default executor), which no app code uses; it stands unchanged in
 * DispatcherHolderCopies, which stays on left-out.txt.
 */
public abstract class DispatcherHolder {
}
