/*
 * Single accessor returning an AbstractParser result.
 */
package unnamed;

public interface ResultProvider {
    AbstractParser getResult();
}
