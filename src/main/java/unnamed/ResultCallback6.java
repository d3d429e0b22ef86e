package unnamed;

/**
 * Callback that receives a ResultPayload.
 */
public interface ResultCallback6 {
    void onResult6(ResultPayload payload);
}
