package unnamed;

/**
 * The guest-login reply under the name the font and search screens cast it to: the same "data"
 * object with the session token as {@link CoverImagesResponse}.
 */
public class DefaultResponse extends CoverImagesResponse {
}
