package unnamed;

/**
 * A policy object handed to AbstractTransformer subclasses and ProgressiveMediaSource; they only
 * hold it, so it declares nothing.
 */
public interface Disposable3 {
}
