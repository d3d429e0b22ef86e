package unnamed;

/**
 * Builds a DatabaseHandle from the given JSON configuration.
 */
public interface Factory {
    DatabaseHandle create(JsonConfig jsonConfig);
}
