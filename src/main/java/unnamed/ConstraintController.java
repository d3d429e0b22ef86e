/*
 * Keeps the subset of work specs that one constraint applies to and reports, through the
 * WorkRequestBuilder's callback, whether that constraint currently holds for them. updateWorkSpecs
 * filters the input with matches, registers or unregisters this controller with the shared
 * tracker, and forwards the tracker's cached value to notifyCallback. notifyCallback treats a null
 * value, or one that matchesValue accepts, as unmet and anything else as met.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * Abstract controller for constraint tracking. Monitors work specs and notifies constraint changes.
 */
public abstract class ConstraintController {
    public final ObservableValueHolder tracker;
    public WorkRequestBuilder callbackHolder;
    public final ArrayList matchingWorkSpecs;
    public final ArrayList matchingIds;
    /**
     * Last tracker value given to this controller; it stays null until the controller first joins
     * the tracker's listeners, and the final notify in updateWorkSpecs reuses it.
     */
    public Object pendingToken;

    public abstract boolean matches(WorkSpec workSpec);

    public abstract boolean matchesValue(Object value);

    public ConstraintController(ObservableValueHolder tracker) {
        Preconditions.checkParameterNotNull(tracker, "tracker");
        this.tracker = tracker;
        this.matchingWorkSpecs = new ArrayList();
        this.matchingIds = new ArrayList<>();
    }

    public final void updateWorkSpecs(Iterable workSpecs) {
        Preconditions.checkParameterNotNull(workSpecs, "workSpecs");
        // Both lists are rebuilt from scratch on each call, so specs missing from the new input
        // stop being tracked.
        this.matchingWorkSpecs.clear();
        this.matchingIds.clear();
        Iterator iterator = workSpecs.iterator();
        while (iterator.hasNext()) {
            WorkSpec workSpec = (WorkSpec) iterator.next();
            if (matches(workSpec)) {
                this.matchingWorkSpecs.add(workSpec);
            }
        }
        Iterator it = this.matchingWorkSpecs.iterator();
        while (it.hasNext()) {
            this.matchingIds.add(((WorkSpec) it.next()).id);
        }
        // With no matching specs the controller calls removeListener on the tracker; the final
        // notify then returns at once because the list is empty.
        if (this.matchingWorkSpecs.isEmpty()) {
            this.tracker.removeListener(this);
        } else {
            ObservableValueHolder tracker = this.tracker;
            tracker.getClass();
            synchronized (tracker.lock) {
                // add returns false when this controller is already a listener, which skips the
                // early notify. Only the first listener triggers loadValue and onActive, so the
                // value is loaded once for all controllers sharing the tracker.
                if (tracker.listeners.add(this)) {
                    if (tracker.listeners.size() == 1) {
                        tracker.cachedValue = tracker.loadValue();
                        Logger2 logger = Logger2.get();
                        int logTag = TrackerLogging.tag;
                        Objects.toString(tracker.cachedValue);
                        logger.getClass();
                        tracker.onActive();
                    }
                    Object obj = tracker.cachedValue;
                    this.pendingToken = obj;
                    notifyCallback(this.callbackHolder, obj);
                }
            }
        }
        // Runs on every call, even right after the early notify above, so the callback always
        // hears the current pendingToken.
        notifyCallback(this.callbackHolder, this.pendingToken);
    }

    public final void notifyCallback(WorkRequestBuilder builder, Object value) {
        if (this.matchingWorkSpecs.isEmpty() || builder == null) {
            return;
        }
        // A non-null value that matchesValue rejects counts as met; only the specs that
        // isWorkSpecIdle reports for the builder go to onConstraintsMet.
        if (value != null && !matchesValue(value)) {
            ArrayList workSpecs = this.matchingWorkSpecs;
            Preconditions.checkParameterNotNull(workSpecs, "workSpecs");
            synchronized (builder.tertiary) {
                ArrayList list = new ArrayList<>();
                for (Object workSpec : workSpecs) {
                    if (builder.isWorkSpecIdle(((WorkSpec) workSpec).id)) {
                        list.add(workSpec);
                    }
                }
                for (WorkSpec workSpec : (ArrayList<WorkSpec>) list) {
                    Logger2 logger = Logger2.get();
                    int logTag = ConstraintLogging.tag;
                    Objects.toString(workSpec);
                    logger.getClass();
                }
                Object obj = builder.primary;
                if (obj != null) {
                    WorkConstraintsCallback callback = (WorkConstraintsCallback) obj;
                    callback.onConstraintsMet(list);
                }
            }
            return;
        }
        // Reached for a null value or one matchesValue accepts, and every matching spec is
        // reported to onConstraintsNotMet.
        ArrayList workSpecs2 = this.matchingWorkSpecs;
        Preconditions.checkParameterNotNull(workSpecs2, "workSpecs");
        synchronized (builder.tertiary) {
            Object obj2 = builder.primary;
            if (obj2 != null) {
                WorkConstraintsCallback callback2 = (WorkConstraintsCallback) obj2;
                callback2.onConstraintsNotMet(workSpecs2);
            }
        }
    }
}
