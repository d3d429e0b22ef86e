package unnamed;

/** An onboarding sheet waiting behind the rating step (AppUtils2.showRatingOrFallback), closed once it is done. */
public interface RatingFragment {
    boolean isAdded();

    void dismissSheet();
}
