/*
 * Adapts a FirebaseRemoteConfig to the Tasks API. As a success continuation it ignores the
 * completed Void result and returns the activate() task. As a plain continuation it passes the
 * finished task, with the config, to FirebaseRemoteConfig.b.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseRemoteConfigFetchHandler implements Continuation, SuccessContinuation {
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseRemoteConfigFetchHandler(FirebaseRemoteConfig remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task then(Object obj) {
        Void result = (Void) obj;
        return this.remoteConfig.activate();
    }

    @Override
    public Object then(Task task) {
        return FirebaseRemoteConfig.b(this.remoteConfig, task);
    }
}
