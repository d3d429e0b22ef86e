package unnamed;

/**
 * The remote-config reader under the name a paywall looks it up by: getInstance hands back the one
 * RemoteConfigManager, which holds the marketplace paywall config the paywall reads.
 */
public final class ConfigRemoteManager {
    private ConfigRemoteManager() {
    }

    public static RemoteConfigManager getInstance() {
        return RemoteConfigManager.getInstance();
    }
}
