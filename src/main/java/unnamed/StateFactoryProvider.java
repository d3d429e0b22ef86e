package unnamed;

import kotlin.jvm.internal.Lambda;
import android.app.Application;
import android.os.Bundle;

/** Builds the view-model factory from the host activity and its intent extras. */
public final class StateFactoryProvider extends Lambda implements NoArgFunction {

    final HostActivity host;

    public StateFactoryProvider(HostActivity hostActivity) {
        super(0);
        this.host = hostActivity;
    }

    @Override
    public final StateViewModelFactory invoke() {
        Application application = this.host.getApplication();
        // A missing intent gives null extras rather than failing, so the factory must accept a
        // null Bundle.
        Bundle extras = this.host.getIntent() != null ? this.host.getIntent().getExtras() : null;
        HostActivity hostActivity = this.host;
        return new StateViewModelFactory(application, hostActivity, extras);
    }
}
