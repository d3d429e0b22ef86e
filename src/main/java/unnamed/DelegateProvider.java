/*
 * Single-method contract for obtaining a DatabaseHandle from an implementing object.
 */
package unnamed;

public interface DelegateProvider {
    public DatabaseHandle getDelegate();
}
