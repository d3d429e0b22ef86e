package unnamed;

/**
 * The reply of the user-tags request of the search dialog (getSuggestedExtensionsFromUserInput):
 * a page of tags, as {@link SuggestedTagsResponse}.
 */
public class ListResponse extends SuggestedTagsResponse {
}
