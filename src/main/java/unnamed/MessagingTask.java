/*
 * Runnable that hands a FirebaseMessaging instance and a TaskCompletionSource to one of three
 * static FirebaseMessaging methods, chosen by the index given at construction.
 */
package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingTask implements Runnable {

    public final FirebaseMessaging messaging;
    public final TaskCompletionSource source;
    /**
     * Fixed at construction, so each instance always takes the same branch.
     */
    public final int caseIndex;

    public MessagingTask(FirebaseMessaging messaging, TaskCompletionSource source,
                         int caseIndex) {
        this.caseIndex = caseIndex;
        this.messaging = messaging;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                FirebaseMessaging.o(this.messaging, this.source);
                break;


            case 1:
                FirebaseMessaging.e(this.messaging, this.source);
                break;

            // Any index other than 0 or 1, including negatives, runs this third call.
            default:
                FirebaseMessaging.f(this.messaging, this.source);
                break;
        }
    }
}
