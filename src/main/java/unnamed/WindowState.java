/*
 * Lifecycle stages of a window, listed from creation through resumed, paused and stopped to
 * destruction.
 */
package unnamed;

public enum WindowState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
}
