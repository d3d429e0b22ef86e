package unnamed;

/**
 * Body of the suggested-tags request (getSuggestedExtensionsFromUserInput): the typed search text,
 * the sub-category and the cache flag, as in {@link SearchFilterRequest}, under the setter names
 * the search screens call.
 */
public class SuggestedTagsRequest extends SearchFilterRequest {

    /** Leaves every field null, as {@link SearchFilterRequest#SearchFilterRequest(int)} does. */
    public SuggestedTagsRequest(int unused) {
        super(unused);
    }

    /** The text to suggest tags for ("search"). */
    public final void setQuery(String query) {
        setSearch(query);
    }

    /** The text to suggest tags for ("search"). */
    public final void setSearchCategory(String query) {
        setSearch(query);
    }

    /** 1 lets the server answer from its cache, 0 asks for a fresh answer ("is_cache_enable"). */
    public final void setCacheFlag(Integer flag) {
        setIsCacheEnable(flag);
    }

    /** The cache flag ("is_cache_enable") under the name the element search sets it by. */
    public final void setPage(Integer flag) {
        setIsCacheEnable(flag);
    }
}
