/*
 * Property metadata that is also a Kotlin Function1, exposing a per-receiver delegate and a
 * getter.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface GetterDelegateProvider extends PropertyMeta, Function1 {
    public Object getDelegate(Object thisRef);
    public PropertyGetter getGetter();



}
