/*
 * Combines the theme-provider and cancellation-listener contracts and exposes one shared companion
 * instance.
 */
package unnamed;

public interface DefaultStore extends ThemeProvider, CancellationListener {
    DefaultStoreCompanion Companion = DefaultStoreCompanion.INSTANCE;
}
