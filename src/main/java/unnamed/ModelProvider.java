/*
 * Supplies a Model to callers through a single getter.
 */
package unnamed;

public interface ModelProvider
{
    Model getModel();
}
