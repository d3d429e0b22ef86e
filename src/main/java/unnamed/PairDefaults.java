package unnamed;

/**
 * The companion object of {@link StringPair} (Kotlin keeps one for the class's defaults); it
 * holds no state of its own.
 */
public final class PairDefaults {
}
