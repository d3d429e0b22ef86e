package unnamed;

/**
 * The offer dialog (OfferDialogFragment) as the testimonial dialog's rating chain is handed it
 * (TestimonialDialogFragment.adController, the chain's first follow-up): once the rating step is
 * over, proceed closes the offer, as the chain dismisses the other paywalls it is handed.
 */
public final class AdController {
    public final OfferDialogFragment offer;

    public AdController(OfferDialogFragment offer) {
        this.offer = offer;
    }

    /** Closes the offer dialog (closeOffer). */
    public final void proceed() {
        offer.closeOffer();
    }
}
