package unnamed;

/**
 * Main-thread delivery of a bundled asset read in the background (DispatchTask kind 6, as
 * ImageUtils.runInBackground starts it): kind 18 hands the asset's text to the load callback,
 * kind 19 hands it the failure. The colour picker keeps a kind 20 task only to cancel it, and
 * the library-listener kinds (9, 14) carry no work of the app, so those kinds run nothing here.
 */
public final class PresetUpdateTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public PresetUpdateTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 18) {
            ((LoadCallback4) ((DispatchTask) owner).third).onSuccess((String) value);
        } else if (kind == 19) {
            ((LoadCallback4) ((DispatchTask) owner).third).onError((Exception) value);
        }
    }
}
