package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.InvalidRegistrarException;
import com.google.firebase.inject.Provider;
import com.google.firebase.installations.local.IidStore;

public final class ComponentProvider implements Provider {

    public final Object argument;
    public final int switchId;

    public ComponentProvider(Object argument, int switchId) {
        this.switchId = switchId;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        // Switch id 0 passes the argument as a registrar class name; any other id treats it as a
        // FirebaseApp and opens its instance-id store. A mismatched argument throws ClassCastException.
        switch (switchId) {
            case 0 -> {
                // The registrar named by the string, made through its no-argument constructor.
                try {
                    return Class.forName((String) argument).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new InvalidRegistrarException("Could not instantiate " + argument, e);
                }
            }
            default -> {
                return new IidStore((FirebaseApp) argument);
            }
        }
    }
}
