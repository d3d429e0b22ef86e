/*
 * Declares one no-argument initialize method for implementers.
 */
package unnamed;

public interface Initializable {
    void initialize();
}
