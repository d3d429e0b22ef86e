package unnamed;

/**
 * The reply to AppUtils2.fetchProfileDetails: the tags picked for the user's profile under
 * data.tags, as {@link UserTagsResponse} carries them for the library list.
 */
public class ProfileResponse extends UserTagsResponse {
}
