package unnamed;

import android.app.Activity;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.planner.journal.R;
import com.ui.PlanWizApplication;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;

/**
 * RequestCallback's Task continuation for a remote config fetch, a copy of the config library's
 * fetch internals (its fetch handler, auth token and fetch result types, which the served library
 * keeps private). Nothing in the app constructs it; the code stands here unchanged, left out of
 * the build.
 */
final class RequestCallbackCopies implements Continuation {
    public Object context;
    public Object callback;
    public Object firstArg;
    public Object secondArg;
    public Serializable payload;

    /**
     * Continuation run after the installation ID and token tasks. Task.isSuccessful is false for
     * an unfinished task, so an incomplete task counts as failed.
     */
    @Override
    public Object then(Task task) {
        RemoteConfigFetcher fetcher = (RemoteConfigFetcher) this.context;
        Task installTask = (Task) this.callback;
        Task tokenTask = (Task) this.firstArg;
        Date now = (Date) this.secondArg;
        HashMap props = (HashMap) this.payload;
        if (!installTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation ID for fetch.", installTask.getException()));
        }
        if (!tokenTask.isSuccessful()) {
            return Tasks.forException(new ConfigClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        String installId = (String) installTask.getResult();
        String authToken = ((AuthToken) tokenTask.getResult()).token;
        try {
            FetchResult config = fetcher.fetchConfig(installId, authToken, now, props);
            // A non-zero status is returned as-is, with no cache write. Status 0 first writes
            // configs to the cache, then continues on fetcher.executor.
            return config.status != 0 ? Tasks.forResult(config) :
                fetcher.cache.put(config.configs).onSuccessTask(fetcher.executor, new DialogListenerHolder(config, 5));
        }
        catch (ConfigException e) {
            return Tasks.forException(e);
        }
    }
}
