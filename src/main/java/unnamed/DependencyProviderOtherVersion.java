package unnamed;

/**
 * DependencyProvider's kind 6, moved here unchanged: it builds a SessionConfig (the app's copy of an
 * HTTP client with its builder, cookie jar and authenticator), which stays out with
 * HttpClientBuilder and DispatchAdapter. Nothing builds DependencyProvider with kind 6
 * (DelayedActionRunnable builds kind 8). It sits in a method of the holder's shape, with its field,
 * so it still parses. This file stays on left-out.txt.
 */
final class DependencyProviderOtherVersion {
    public int kind;

    public final Object invoke() {
        switch (this.kind) {
            case 6:
                SessionConfigBuilder sessionConfigBuilder = new SessionConfigBuilder();
                // The session config is built with enabled set to true.
                sessionConfigBuilder.enabled = true;
                return new SessionConfig(sessionConfigBuilder);
            default:
                return null;
        }
    }
}
