package unnamed;

/**
 * The update a Converter merges into its store (Converter.merge); no caller calls a member
 * through it, so it declares nothing.
 */
public interface UpdateFunction {
}
