/*
 * Lets an implementer report, through isLast, whether it is the final one.
 */
package unnamed;

public interface LastAware {
    boolean isLast();
}
