package unnamed;

/**
 * The guest-login reply under the name the journal loader and the font screens request it by:
 * its "data" carries the session token, as in {@link CoverImagesResponse}.
 */
public class GuestLoginResponse extends CoverImagesResponse {
}
