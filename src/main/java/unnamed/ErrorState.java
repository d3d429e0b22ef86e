package unnamed;

/**
 * The type of DesignRequests' shared error state, which the sign-in requests touch (read into a
 * local they do not use) before building their bodies. No member of it is called.
 */
public final class ErrorState {
}
