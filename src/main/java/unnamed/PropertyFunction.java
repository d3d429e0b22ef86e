package unnamed;

/**
 * Combines qc1 and Function1; declares no members of its own.
 */
public interface PropertyFunction extends qc1, kotlin.jvm.functions.Function1 {
}
