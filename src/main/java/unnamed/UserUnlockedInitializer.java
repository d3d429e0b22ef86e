/*
 * Runs UnlockCallable work on the given executor only while the Android user is unlocked. The work
 * is built around a DataStore made from the context and preferences name. loadWhenUnlocked returns
 * the callable's task, or, while the user is locked, an already finished task holding an empty
 * string. syncIfNeeded starts the other callable only when pendingKeys is non-empty and the user
 * is unlocked.
 */
package unnamed;

import unnamed.DataStore;
import unnamed.Initializer;
import android.content.Context;
import android.os.UserManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Set;
import java.util.concurrent.Executor;

public final class UserUnlockedInitializer implements Initializer, Syncer {
    public final Context context;
    public final Executor executor;
    /**
     * Its size alone decides whether syncIfNeeded starts any work.
     */
    public final Set pendingKeys;
    public final KeyProvider provider;
    public final DataStore store;

    public UserUnlockedInitializer(Context context, String preferencesName, Set set, KeyProvider keyProvider, Executor executor) {
        this.store = new DataStore(new StoreSource(1, context, preferencesName));
        this.pendingKeys = set;
        this.executor = executor;
        this.provider = keyProvider;
        this.context = context;
    }

    @Override // unnamed.Initializer
    public final Task loadWhenUnlocked() {
        // UserManager.isUserUnlocked is checked on each call, so a locked user never reaches the
        // executor.
        return !((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked() ? Tasks.forResult("") : Tasks.call(this.executor, new UnlockCallable(this, 0));
    }

    @Override // unnamed.Syncer
    public final void syncIfNeeded() {
        // With no pending keys, or with a locked user, nothing is submitted. The finished tasks
        // made here are not returned, so the caller gets no result in any branch.
        if (this.pendingKeys.size() <= 0) {
            Tasks.forResult(null);
        } else {
            if (!((UserManager) this.context.getSystemService(UserManager.class)).isUserUnlocked()) {
                Tasks.forResult(null);
                return;
            }
            Tasks.call(this.executor, new UnlockCallable(this, 1));
        }
    }
}
