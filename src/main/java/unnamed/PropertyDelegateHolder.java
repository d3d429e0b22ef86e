package unnamed;

import kotlin.jvm.functions.Function2;

/**
 * Adds access to a property's getter and its delegate.
 */
public interface PropertyDelegateHolder extends PropertyReference, Function2 {

    PropertyGetter getGetter();

    Object getDelegate(Object obj, Object obj2);
}
