package unnamed;

/**
 * Common supertype of the screen-state callbacks (ErrorCallback2 adds onError); it declares no members of its own.
 */
public interface UiState {
}
