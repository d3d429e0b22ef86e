package unnamed;

/**
 * Combines qc1 and ox0; declares no members of its own.
 */
public interface PropertyFunction extends qc1, ox0 {
}
