/*
 * Reads the available processor count once, when the class initializes; later changes are not
 * reflected.
 */
package unnamed;

public abstract class ProcessorInfo {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
