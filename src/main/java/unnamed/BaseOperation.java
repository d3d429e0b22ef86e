/*
 * Abstract base type that combines the DatabaseHandle and DelegateProvider interfaces and adds no
 * members.
 */
package unnamed;

public abstract class BaseOperation implements DatabaseHandle, DelegateProvider {
}
