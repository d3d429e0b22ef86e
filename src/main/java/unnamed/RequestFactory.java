package unnamed;

/**
 * Source that can also build a request handle from the given parameters.
 */
public interface RequestFactory extends RequestSource {
    RequestHandle createRequest(SyncTrigger params);
}
