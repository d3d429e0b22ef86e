package unnamed;

import com.google.firebase.components.ComponentFactory;

/**
 * Builds the factory that makes the media player's components (renderers, data source,
 * extractors, load control). ActionDispatcher2 implements it.
 */
public interface DataSourceFactoryProvider {
    ComponentFactory createDataSourceFactory();
}
