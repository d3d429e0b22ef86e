package unnamed;

/**
 * The reply of the suggested-tags request: a page of tags ({@link EventListResponse}, data with
 * tag_list and is_next_page).
 */
public class SuggestedTagsResponse extends EventListResponse {
}
