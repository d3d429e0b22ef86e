package unnamed;

/**
 * A search screen that first needs a guest session: when the session-token reply of its guest
 * login arrives ({@link SessionResponseListener}), the token is stored and the load it was made
 * for is retried by its caller code (1 popular tags, 3 tag search, any other the element search),
 * or that load's error state is shown.
 */
public abstract class SessionFragment extends BaseFragment3 {
    /** Read by the session listener before it logs; nothing turns it on. */
    public static boolean debugEnabled;

    public abstract void hideProgress();

    /** The popular-tags load (caller 1) failed. */
    public abstract void showMode1Error();

    /** The tag search (caller 3) failed; {@code show} tells whether the user-tag bar stays shown. */
    public abstract void showMode3Error(boolean show);

    /** Any other load (the element search) failed. */
    public abstract void showError();

    public abstract void retryMode1Request(int page, Boolean refresh, int caller);

    public abstract void retryMode3Request(int page, Boolean refresh, int caller);

    public abstract void retryRequest(int page, Boolean refresh, int caller);
}
