/*
 * Emits through a scheduler: each subscription wraps the observer in an ObserverDisposable and
 * hands it to onSubscribe before any work is queued. It then schedules a task holding that
 * disposable and stores the returned handle in it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelayedObservable extends ObservableBase {
    public final CoreConfig scheduler;

    public DelayedObservable(AssetUtil assetUtil, CoreConfig coreConfig) {
        super(assetUtil);
        this.scheduler = coreConfig;
    }

    @Override
    public final void subscribeActual(ZoomListener zoomListener) {
        ObserverDisposable observerDisposable = new ObserverDisposable(zoomListener);
        zoomListener.onSubscribe(observerDisposable);
        MultiTaskRunnable uiTask = new MultiTaskRunnable(21, this, observerDisposable);
        CoreConfig zoomListener2 = this.scheduler;
        // getClass throws a NullPointerException at once if no scheduler was given.
        zoomListener2.getClass();
        TimeUnit unit = TimeUnit.NANOSECONDS;
        observerDisposable.setDisposable(zoomListener2.scheduleDirect(uiTask));
    }
}
