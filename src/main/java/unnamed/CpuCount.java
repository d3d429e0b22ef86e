/*
 * Reads the number of processors available to the JVM once, when the class loads.
 */
package unnamed;

public abstract class CpuCount {
    public static final int processorCount = Runtime.getRuntime().availableProcessors();
}
