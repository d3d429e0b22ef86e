/*
 * A lifecycle observer whose mKind selects one of five jobs, with mFirst and mSecond holding that
 * job's two objects. Kind 0 forwards resume, pause and destroy to a ResumePauseObserver, then
 * passes every event to an optional second observer. Kind 1 waits until the fragment manager's
 * state is not saved, removes itself, and places the holder's view if it is attached. Kind 2 drops
 * a HexUpdateTask from its Handler on destroy, kind 3 calls onStarted once on start, and kind 4
 * dispatches events to the methods registered for the observer's class.
 */
package unnamed;

import android.os.Handler;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.HashMap;
import java.util.List;

public final class LifecycleObserverAdapter implements LifecycleEventObserver {
    public final Object mFirst;
    public final Object mSecond;

    public final int mKind;


    /**
     * Kinds 0, 2 and 3 use this constructor. For 0, first is the ResumePauseObserver and second an
     * optional LifecycleEventObserver; for 2, first is the Handler and second the HexUpdateTask;
     * for 3, first is the Lifecycle and second the ObserverOwner.
     */
    public LifecycleObserverAdapter(int kind, Object first, Object second) {
        this.mKind = kind;
        this.mFirst = first;
        this.mSecond = second;
    }

    public LifecycleObserverAdapter(FragmentViewUtils fragmentViewUtils, RecyclerHolder holder) {
        this.mKind = 1;
        // The holder goes in mFirst and fragmentViewUtils in mSecond, the reverse of the argument
        // order, and onStateChanged relies on this.
        this.mSecond = fragmentViewUtils;
        this.mFirst = holder;
    }

    public LifecycleObserverAdapter(ObserverTarget observer) {
        this.mKind = 4;
        this.mFirst = observer;
        ObserverInfoCache infoCache = ObserverInfoCache.INSTANCE;
        Class<?> cls = observer.getClass();
        // The class's event-method registry is taken from the cache when present and otherwise
        // built by createInfo.
        ObserverRegistry2 registry = (ObserverRegistry2) infoCache.callbackCache.get(cls);
        if (registry == null) {
            registry = infoCache.createInfo(cls, null);
        }
        this.mSecond = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        int kind = this.mKind;
        Object obj = this.mSecond;
        Object obj2 = this.mFirst;
        switch (kind) {
            case 0:
                final ResumePauseObserver resumePauseObserver = (ResumePauseObserver) obj2;
                if (event == Lifecycle.Event.ON_RESUME) {
                    resumePauseObserver.onResume(owner);
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    resumePauseObserver.onPause(owner);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    resumePauseObserver.onDestroy(owner);
                } else if (event == Lifecycle.Event.ON_ANY) {
                    // ON_ANY is only a wildcard for registration, never a real event, so it throws
                    // before the second observer runs.
                    throw new IllegalArgumentException("ON_ANY must not been send by anybody");
                }
                // Every other event reaches the second observer if one was given, including events
                // the first observer ignores, such as ON_START.
                LifecycleEventObserver lifecycleEventObserver = (LifecycleEventObserver) obj;
                if (lifecycleEventObserver != null) {
                    lifecycleEventObserver.onStateChanged(owner, event);
                    return;
                }
                return;
            case 1:
                RecyclerHolder holder = (RecyclerHolder) obj2;
                FragmentViewUtils fragmentViewUtils = (FragmentViewUtils) obj;
                // While the state is saved, the observer stays registered and tries again on the
                // next event. Once it gets through, it unregisters for good, so a holder whose
                // itemView is not attached then is never placed by this observer.
                if (fragmentViewUtils.fragmentManager.isStateSaved()) {
                    return;
                }
                owner.getLifecycle().removeObserver(this);
                if (((FrameLayout) holder.itemView).isAttachedToWindow()) {
                    fragmentViewUtils.placeView(holder);
                    return;
                }
                return;
            case 2:
                // Removing the pending task on destroy stops it running after the owner is gone;
                // the observer then unregisters itself.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ((Handler) obj2).removeCallbacks((HexUpdateTask) obj);
                    owner.getLifecycle().removeObserver(this);
                    return;
                }
                return;
            case 3:
                // The observer removes itself before calling onStarted, so onStarted runs at most
                // once even if it triggers more events.
                if (event == Lifecycle.Event.ON_START) {
                    ((Lifecycle) obj2).removeObserver(this);
                    ((ObserverOwner) obj).onStarted();
                    return;
                }
                return;
            default:
                ObserverRegistry2 registry = (ObserverRegistry2) obj;
                ObserverTarget observer = (ObserverTarget) obj2;
                HashMap hashMap = registry.eventMethods;
                // Methods for the exact event run first, then those registered for ON_ANY; both
                // receive the real event.
                ObserverRegistry2.dispatchEvent((List) hashMap.get(event), owner, event, observer);
                ObserverRegistry2.dispatchEvent((List) hashMap.get(Lifecycle.Event.ON_ANY), owner, event, observer);
                return;
        }
    }
}
