package unnamed;

/**
 * Contract for getting a state array, reacting to a new one and refreshing state.
 */
public interface StatefulDrawable {
    void refreshState();

    int[] getState();

    boolean onStateChange(int[] state);
}
