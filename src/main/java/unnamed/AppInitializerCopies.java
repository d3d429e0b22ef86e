package unnamed;

import com.google.common.collect.ImmutableList;

/**
 * AppInitializer's static block, moved here unchanged: loading the class initialized a
 * ConfigBuilder and built default options, through static ConfigBuilder members (initialize,
 * newBuilder) that no class of the tree or served library has, so what it set up is not known.
 * This file stays on left-out.txt.
 */
final class AppInitializerCopies {

    static { // runs once when AppInitializer is loaded
        ConfigBuilder.initialize();
        ConfigBuilder.newBuilder(ImmutableList.of())
                .build();
    }
}
