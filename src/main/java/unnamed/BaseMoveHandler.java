package unnamed;

/**
 * Base of the page move handlers (DefaultPageMoveCallback); the default handler adds nothing, so
 * it declares nothing either.
 */
public abstract class BaseMoveHandler {
}
