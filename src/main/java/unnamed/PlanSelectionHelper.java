package unnamed;

/**
 * The plan-selection helper the free-trial sheet holds in its planSelectionHelper field. Nothing
 * in the code builds one or reads more from it, so it has no members.
 */
public abstract class PlanSelectionHelper {
}
