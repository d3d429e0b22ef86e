package unnamed;

/**
 * SessionConfig's constructor from the session replay settings (SessionConfigBuilder), moved here:
 * only DependencyProvider, which stays out, builds a SessionConfig this way. This file stays on
 * left-out.txt.
 */
final class SessionConfigOtherVersion {
    /** Whether session replay is on, for a config built from a SessionConfigBuilder. */
    public boolean enabled;

    public SessionConfigOtherVersion(SessionConfigBuilder builder) {
        this(new HttpClientBuilder());
        this.enabled = builder.enabled;
    }
}
