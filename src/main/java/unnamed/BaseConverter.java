/*
 * Abstract base for Converter implementations that adds no state or behavior.
 */
package unnamed;

public abstract class BaseConverter implements Converter {
}
