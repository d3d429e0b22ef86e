package unnamed;

/**
 * Provides one object on demand, as the app's hand-built service graph wires its pieces together
 * (Providers.create wraps each factory in one). PlannerHost answers under getProvided and
 * CallbackRouter under getWrappedValue; each name reaches the other's answer.
 */
public interface SpaceMeasurer {
    Object getProvided();

    default Object getWrappedValue() {
        return getProvided();
    }
}
