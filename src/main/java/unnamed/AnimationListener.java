package unnamed;

/**
 * Interface definition for a callback to be invoked when
 * animation events occur.
 */
public interface AnimationListener {

    /**
     * Called when the animation starts.
     */
    void onAnimationStart();

    /**
     * Called when the animation is canceled.
     */
    void onAnimationCancel();

    /**
     * Called when the animation ends.
     */
    void onAnimationEnd();
}
