/*
 * Supplies, on each invoke, a new StateViewModelFactory built from the host activity's
 * application, the activity itself and its intent extras.
 */
package unnamed;

import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Lambda;
import android.app.Application;
import android.os.Bundle;

/** Builds the view-model factory from the host activity and its intent extras. */
public final class StateFactoryProvider extends Lambda implements NoArgFunction {

    final AppCompatActivity host;

    public StateFactoryProvider(AppCompatActivity hostActivity) {
        super(0);
        this.host = hostActivity;
    }

    @Override
    public final StateViewModelFactory invoke() {
        Application application = this.host.getApplication();
        // A null intent gives null extras, and the intent is read at invoke time, not at
        // construction.
        Bundle extras = this.host.getIntent() != null ? this.host.getIntent().getExtras() : null;
        AppCompatActivity hostActivity = this.host;
        return new StateViewModelFactory(application, hostActivity, extras);
    }
}
