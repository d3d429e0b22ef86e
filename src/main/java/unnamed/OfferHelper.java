package unnamed;

/**
 * The offer helper the paywall sheet holds in its offerHelper field. Nothing in the code builds
 * one or reads more from it, so it has no members.
 */
public abstract class OfferHelper {
}
