package unnamed;

/**
 * A text request's outcome: the response body, or the exception that stopped it. MultiHandler
 * implements it and hands the parsed items (or the failure) to an ItemsCallback.
 */
public interface SimpleCallback extends LoadCallback4 {
    void onResponse(String response);

    /** The loader's name for the response (ImageUtils.runInBackground hands text to it). */
    @Override
    default void onSuccess(String content) {
        onResponse(content);
    }

    void onError(Exception e);
}
