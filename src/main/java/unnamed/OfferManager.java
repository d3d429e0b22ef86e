package unnamed;

/**
 * The running offer as the editor's comparison paywall asks for it: the cached free-trial config
 * (CacheHelper.getFreeTrialCache().getFreeTrialConfig()), which the twin close flow
 * (CallbackHandler) reads for the same paywall; null while no config is cached.
 */
public final class OfferManager {
    private static OfferManager instance;

    private OfferManager() {
    }

    public static synchronized OfferManager getInstance() {
        if (instance == null) {
            instance = new OfferManager();
        }
        return instance;
    }

    public ActivePurchase getOffer() {
        return CacheHelper.getFreeTrialCache().getFreeTrialConfig();
    }
}
