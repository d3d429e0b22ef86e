package unnamed;

/**
 * The update task a purchase sheet holds in its updateTask field. Nothing in the code builds one or reads more from it, so it has no members.
 */
public abstract class SheetUpdateTask {
}
