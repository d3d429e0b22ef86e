/*
 * Adds to ProviderBase a single accessor for the content's Class.
 */
package unnamed;

public interface ClassProvider2 extends ProviderBase
{
   Class getContentClass();
}
