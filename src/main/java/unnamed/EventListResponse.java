package unnamed;

/**
 * A page of suggested tags: its "data" is a {@link ApiResponse.TagData} (tag_list, is_next_page),
 * read through getItems by the search sheet's listener.
 */
public class EventListResponse extends ApiResponse {
}
