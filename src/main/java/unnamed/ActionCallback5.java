package unnamed;

/**
 * The follow-up a design download hands back to: ActionHandler calls execute2 once the design has
 * been saved, and the callback opens it.
 */
public interface ActionCallback5 {
    void execute2();
}
