package unnamed;

import android.app.Activity;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import androidx.core.util.Consumer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.planner.journal.R;
import java.util.Date;
import java.util.Map;

/**
 * Remote Config's fetch continuation (its internal ConfigFetchHandler step, which the served
 * library keeps private), moved here unchanged from DesignRequestCallback: R8 had merged it into
 * that class, and no app code runs it. This file stays on left-out.txt.
 */
public final class DesignRequestCallbackCopies implements Continuation {
    @Override
    public Object then(Task task) {
        // Continuation path: fields here hold the fetch handler, two tasks, a date and a map, not
        // an activity or ids.
        return ConfigFetchHandler.a((ConfigFetchHandler) this.activity, (Task) this.callback, (Task) this.firstId, (Date) this.secondId, (Map) this.label, task);
    }
}
