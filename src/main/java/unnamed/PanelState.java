/*
 * Two panel states, OPEN and CLOSE, carrying no extra data.
 */
package unnamed;

public enum PanelState {
    OPEN,
    CLOSE;

    PanelState() {
    }
}
