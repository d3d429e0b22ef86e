/*
 * Adds no members, so subclasses get all their behavior from AdapterBase.
 */
package unnamed;

public abstract class BaseAdapterSupport extends AdapterBase {
}
