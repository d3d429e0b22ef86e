package unnamed;

/**
 * One element of a modifier chain (such as the session replay's draw modifier); a ChainedTransform
 * links it after the elements before it.
 */
public interface ScrollContainer extends Transform {
}
