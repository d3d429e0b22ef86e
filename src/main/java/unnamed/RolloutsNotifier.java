package unnamed;

import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

/**
 * Runnable that delivers a RolloutsState to one subscriber, as the Firebase rollouts
 * subscriptions handler does.
 */
public final class RolloutsNotifier implements Runnable {
    public final int kind;
    public final RolloutsState state;
    public final RolloutsStateSubscriber subscriber;

    public RolloutsNotifier(RolloutsStateSubscriber rolloutsStateSubscriber, RolloutsState rolloutsState, int i) {
        this.kind = i;
        this.subscriber = rolloutsStateSubscriber;
        this.state = rolloutsState;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Every kind delivers the state to the subscriber.
                this.subscriber.onRolloutsStateChanged(this.state);
                return;
            default:
                this.subscriber.onRolloutsStateChanged(this.state);
                return;
        }
    }
}
