/*
 * When the class loads, creates configurations from ConfigSupplier 3, 0, 1 and 2, in that order,
 * and keeps the one from 1 as registry.
 */
package unnamed;

public abstract class CoreBootstrap {

    public static final CoreConfig registry;

    static {
        GsonProvider.create(new ConfigSupplier(3));
        GsonProvider.create(new ConfigSupplier(0));
        registry = GsonProvider.create(new ConfigSupplier(1));
        int buildInfoValue = BuildInfo.value;
        GsonProvider.create(new ConfigSupplier(2));
    }
}
