/*
 * Boolean modifier queries; isSuspend redeclares a method inherited from a parent interface.
 */
package unnamed;

public interface FunctionFlags extends SymbolDescriptor, BaseListener {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
