package unnamed;

/**
 * A preview card's image slot that keeps the page's aspect ratio (PW_MyCardView): the sample
 * preview list hands it the ratio with the page's width and height.
 */
public interface ImageSlotSizer {
    /** Sizes the slot to the given ratio (width / height) of a page of the given size. */
    void applyAspectRatio(float aspectRatio, float cardWidth, float cardHeight);
}
