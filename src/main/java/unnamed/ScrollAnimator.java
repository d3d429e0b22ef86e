package unnamed;

/**
 * The pager dot indicator's scale animation, as far as running code names it: Pdf417Writer's task
 * callbacks read its DEFAULT_DURATION. The indicator library is not served and nothing in the
 * tree sets the value, so the field is declared only (0 until set); the animation's own state
 * and listener are named only by AnimationUpdateHandlerOtherVersion, which stays out.
 */
public final class ScrollAnimator {
    public static int DEFAULT_DURATION;

    private ScrollAnimator() {
    }
}
