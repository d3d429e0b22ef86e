package unnamed;

/**
 * The remote AI-search config (remote key ai_assistant_config, parsed by Gson in CacheHelper):
 * whether AI search is on (enabledState 1) and after how many results the search screens offer
 * AI results or load more. Null values mean "not set"; callers keep their defaults then.
 */
public class AiSearchConfig {
    private Integer enabledState;
    private Integer threshold;
    private Integer loadMoreThreshold;

    public Integer getEnabledState() { return enabledState; }
    public Integer getThreshold() { return threshold; }
    public Integer getLoadMoreThreshold() { return loadMoreThreshold; }

    /**
     * The switch the remote config carries (enabledState), or null when the parsed JSON had none;
     * CacheHelper.getMapCache reloads the remote config then.
     */
    public Integer getConfig() { return enabledState; }
}
