package unnamed;

/**
 * The companion object of the lazy value holders (AtomicLazy, SynchronizedLazyImpl): each keeps
 * one instance as its static Companion; the code calls no member of it.
 */
public final class LazyCompanion {
}
