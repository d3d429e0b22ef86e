package unnamed;

/**
 * Combines two function interfaces into one type.
 */
public interface FunctionPair extends Function1, Function2 {
}
