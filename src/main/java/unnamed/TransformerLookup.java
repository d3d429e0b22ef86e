/*
 * Wraps a one-argument function that maps a class to an element type: invoke returns
 * ElementType.MAP when the class descends from MapFragmentMatcher's fragment class, and null
 * otherwise.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.Iterator;

public final class TransformerLookup extends FunctionReferenceImpl implements Function1 {
    public TransformerLookup(Object obj) {
        super(1, obj, FragmentTypeIdentifier.class, "identifyFragmentType", "identifyFragmentType(Ljava/lang/Class;)Lcom/cisco/android/instrumentation/recording/wireframe/model/Wireframe$Frame$Scene$Window$View$Type;", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        Class p0 = (Class) obj;
        // Fails on a null argument before the class hierarchy is examined.
        KotlinIntrinsics.checkParameterNotNull(p0, "p0");
        FragmentTypeIdentifier identifier = (FragmentTypeIdentifier) this.receiver;
        FragmentTypeIdentifier instance = FragmentTypeIdentifier.INSTANCE;
        identifier.getClass();
        // Every pass reads the same static MapFragmentMatcher.fragmentClass, so the first pass
        // returns MAP whenever that class is set and p0 inherits from it.
        Iterator it = FragmentTypeIdentifier.matchers.iterator();
        while (it.hasNext()) {
            ((MapFragmentMatcher) it.next()).getClass();
            Class fragmentClass = MapFragmentMatcher.fragmentClass;
            // -1 means no match in the class hierarchy
            if (fragmentClass != null && ClassHierarchy.inheritanceDepth(fragmentClass, p0) != -1) {
                return ElementType.MAP;
            }
        }
        return null;
    }
}
