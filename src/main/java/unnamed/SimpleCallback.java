package unnamed;

/**
 * A text request's outcome: the response body, or the exception that stopped it. MultiHandler
 * implements it and hands the parsed items (or the failure) to an ItemsCallback.
 */
public interface SimpleCallback {
    void onResponse(String response);

    void onError(Exception e);
}
