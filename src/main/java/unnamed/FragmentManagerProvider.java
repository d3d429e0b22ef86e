package unnamed;

/**
 * Something that hands out a FragmentManager, such as FragmentManagerHolder; it declares no members of its own.
 */
public interface FragmentManagerProvider {
}
