/*
 * Declares an abstract type that joins FinishNotifier and ProviderK and adds no members.
 */
package unnamed;

public abstract class BaseDecorator implements FinishNotifier, ProviderK {
}
