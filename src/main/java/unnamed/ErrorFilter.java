/*
 * Two boolean hooks, one for a failure's exception and one for a received response.
 */
package unnamed;

public interface ErrorFilter {
    boolean onError(Exception exc);

    boolean onResponse(ResponseData responseData);
}
