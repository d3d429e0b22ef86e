package unnamed;

/**
 * The type the template-tap guard of the tag search screen posts its delayed task as (the
 * screen's pendingRunnable, an ImageLoadRunnable): a Runnable.
 */
public interface TagSearchRunnable extends Runnable {
}
