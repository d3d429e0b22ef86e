package unnamed;

/** A screen waiting behind the rating step (AppUtils2.showRatingOrFallback) that goes on once it is done. */
public interface RatingFlowCallback {
    void proceed();
}
