package unnamed;

/**
 * Settings of the JSON codec: the default ones, which {@link JsonHelper#DEFAULT} decodes with.
 */
public final class JsonConfig {
}
