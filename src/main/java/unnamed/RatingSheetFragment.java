package unnamed;

/** A confirmation sheet waiting behind the rating step (AppUtils2.showRatingOrFallback), closed once it is done. */
public interface RatingSheetFragment {
    boolean isAdded();

    void dismissSheet();
}
