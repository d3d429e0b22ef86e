package unnamed;

/**
 * Marks animation content that trims paths.
 */
public interface TrimPathContent {
}
