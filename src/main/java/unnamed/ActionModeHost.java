package unnamed;

/**
 * A target a posted runnable acts on later: perform carries out the action it was posted for.
 */
public interface ActionModeHost {

    void perform();
}
