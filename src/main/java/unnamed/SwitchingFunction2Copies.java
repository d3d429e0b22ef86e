package unnamed;

import kotlin.coroutines.CoroutineContext;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;

/**
 * SwitchingFunction2's kind 1, kotlinx.coroutines' flow collector context check (its SafeCollector
 * fold over the collecting context, with the library's job parent registry), moved here unchanged;
 * this file stays on left-out.txt. Nothing in the app builds kind 1, and the library's own flow
 * code does this check itself.
 */
public final class SwitchingFunction2Copies {
    public final int kind;
    public final Object payload;

    public SwitchingFunction2Copies(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 1:
                return countContextElements((FlowCollectorContext) payload, (Integer) obj, (ContextElement) obj2);
        }
        return null;
    }

    /**
     * Fold step: count is the running total, and Integer.MIN_VALUE marks a context element that
     * differs from the collecting one.
     */
    public static int countContextElements(FlowCollectorContext flowCollectorContext, Integer num, ContextElement contextElement) {
        int count = num.intValue();
        CoroutineContext.Key key = contextElement.getKey();
        ContextElement collectElement = flowCollectorContext.collectContext.get(key);
        if (key != Job.Key) {
            return contextElement != collectElement ? Integer.MIN_VALUE : count + 1;
        }
        CancellableJob collectJob = (CancellableJob) collectElement;
        CancellableJob job = (CancellableJob) contextElement;
        // Walk up the parents until the collecting job or a non-child job is reached.
        while (true) {
            if (job == null) {
                job = null;
                break;
            }
            // Stops at the collecting job or at a job that cannot report a parent.
            if (job == collectJob || !(job instanceof JobChild)) {
                break;
            }
            JobSupport parentHandle = (JobSupport) JobParentRegistry.parents.get((JobChild) job);
            if (parentHandle != null) {
                job = parentHandle.getParent();
                continue;
            }
            job = null;
        }
        // An emitting job that does not descend from the collector's job triggers this exception.
        if (job != collectJob) {
            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + job + ", expected child of " + collectJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
        }
        // A null collecting job is not counted.
        return collectJob != null ? count + 1 : count;
    }
}
