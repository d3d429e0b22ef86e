/*
 * Reports an upload's outcome: failure carries nothing, success carries a URL.
 */
package unnamed;

public interface UploadCallbackContract {

    void onFailure();

    void onSuccess(String url);
}
