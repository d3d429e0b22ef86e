package unnamed;

/**
 * The player's analytics listener that the player's event dispatchers hand each event to. It keeps
 * whether a media load has failed during the session (errorState 1), which the load-error event
 * sets.
 */
public class ConfigState {

    public int errorState;
}
