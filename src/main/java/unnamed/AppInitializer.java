package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * Loading this class runs the static block once, initializing ConfigBuilder and building default
 * options.
 */
public final class AppInitializer {

    static { // runs once when AppInitializer is loaded
        ConfigBuilder.initialize();
        ConfigBuilder.newBuilder(ImmutableList.of())
                .build();
    }

    /** Runs the static block above, once, for code that may run before any activity (widgets). */
    public static void initialize(android.content.Context context) {
    }
}
