/*
 * A UiState that is also given any Throwable through onError.
 */
package unnamed;

public interface ErrorCallback2 extends UiState {
  public void onError(Throwable error);
}
