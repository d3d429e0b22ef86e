package unnamed;

/**
 * The kind of transition a tooltip's options (TooltipOptions.transitionStyleRef) name. The options
 * start with NoOpHolder.INSTANCE, the single stateless kind; nothing reads more from it.
 */
public abstract class TransitionStyle {
}
