/*
 * Defines DEFAULT_VALUE as zero, set when the class loads.
 */
package unnamed;

public abstract class Constants2 {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Constants2.class.getClassLoader();
    }
}
