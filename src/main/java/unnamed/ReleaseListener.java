package unnamed;

/**
 * Asked to let go of what it holds. PlannerHost implements it.
 */
public interface ReleaseListener {
    void release();
}
