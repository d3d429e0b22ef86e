package unnamed;

/**
 * The look of the rating dialog: {@link RateUsDialog#showRating} builds its layout from it, and
 * its name goes into the dialog's analytics events.
 */
public enum RatingDialogType {
    KONFETTI, LOTTIE, FULL_SCREEN, FIVE_STAR, BOTTOM_RATEING, BASED_ON_THRESHOLD, HOPE_RATING, GOOGLE_INAPP_RATEING
}
