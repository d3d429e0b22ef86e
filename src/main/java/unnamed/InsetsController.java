package unnamed;

/**
 * The listener the process-wide lifecycle owner hands to activities: each resumed activity is
 * counted there, so the process moves to resumed with its first one.
 */
public final class InsetsController {
    public final AppLifecycleOwner owner;

    public InsetsController(AppLifecycleOwner owner) {
        this.owner = owner;
    }

    /** An activity was resumed. */
    public void onResume() {
        this.owner.activityResumed();
    }
}
