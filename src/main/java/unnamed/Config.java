package unnamed;

/**
 * The settings a DataProvider hands out with the data it fetches.
 */
public interface Config {
}
