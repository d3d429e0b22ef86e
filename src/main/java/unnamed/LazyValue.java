/*
 * Declares a value getter and an isInitialized query; implementations decide when initialization
 * happens.
 */
package unnamed;

public interface LazyValue {

    Object getValue();

    boolean isInitialized();
}
