package unnamed;

/**
 * The combiner a Converter applies to its store (Converter.apply); no caller calls a member
 * through it, so it declares nothing.
 */
public interface CombineFunction {
}
