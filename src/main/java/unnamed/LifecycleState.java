package unnamed;

/**
 * The activity events the session replay's activity tracker reports (LifecycleDispatcher2 hands
 * each one to LifecycleTracker.dispatch as the activity is created, started, resumed, paused,
 * stopped and destroyed).
 */
public enum LifecycleState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED
}
