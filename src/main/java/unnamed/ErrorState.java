package unnamed;

/**
 * The type of {@link DesignRequests#state}, which SignInManager reads before it builds a sign-in or
 * receipt request and then never uses. Nothing in the tree sets that field or calls a member of
 * this type, so it holds none; the field stays null.
 */
public final class ErrorState {
    private ErrorState() {
    }
}
