package unnamed;

/**
 * The scale effect PagerListener/PagerCallbacks (scroll mode 3) apply to pager children while
 * they scroll: children shrink with their distance from the settled page and are shifted
 * sideways by translationFactor times that distance.
 */
public final class ScalePageEffect {
    public float translationFactor;
}
