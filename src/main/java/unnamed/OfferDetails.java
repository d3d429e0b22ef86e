package unnamed;

/**
 * The offer a purchase screen holds in its offerDetails field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class OfferDetails {
}
