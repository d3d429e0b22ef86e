/*
 * run hands the flag to the target as a PlannerEditorFragment; onSuccess saves it as the
 * proxy_retention preference, using the target as a Context. Each cast succeeds only when the
 * target has that type.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ProxyRetentionCallback implements TemplateFilter, OnSuccessListener, Runnable {

    public final Object target;
    public final boolean enabled;

    public ProxyRetentionCallback(Object target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }

    @Override public void run() {

        ((PlannerEditorFragment) target).showCoPlanDialog( enabled);
    }

    @Override public void onSuccess(Object o) {
        SharedPreferences prefs = Preconditions2.getPreferences(((Context) target));
        SharedPreferences.Editor persistEdit = prefs.edit();
        persistEdit.putBoolean("proxy_retention", enabled);
        // apply updates the in-memory preferences at once and writes to disk in the background,
        // reporting no result.
        persistEdit.apply();
    }


    /** The co-plan dialog's close button: run. */
    @Override public void onDialogDismissed() {
        run();
    }

    /** The co-plan dialog is gone: run. */
    @Override public void onDismiss() {
        run();
    }


}
