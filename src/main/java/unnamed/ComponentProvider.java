package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentDiscovery;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.FirebaseInstallations;

public final class ComponentProvider implements Provider {

    public final Object argument;
    public final int switchId;

    public ComponentProvider(Object argument, int switchId) {
        this.switchId = switchId;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Switch id 0 passes the argument as a String; any other id treats it as a FirebaseApp,
        // and a mismatched argument throws ClassCastException.
        switch (switchId) {
            case 0 -> {
                return ComponentDiscovery.a((String) argument);
            }
            default -> {
                return FirebaseInstallations.e((FirebaseApp) argument);
            }
        }
    }
}
