/*
 * A bound Kotlin function reference to readIfAbsent on a ub1 receiver, callable as a Function2
 * that takes a descriptor and an element index.
 */
package unnamed;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReadIfAbsentReference extends FunctionReferenceImpl implements Function2 {
    public ReadIfAbsentReference(Object receiver) {
        super(2, receiver, ub1.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
    }

    public final Boolean invoke(SerialDescriptor descriptor, int index) {
        p91.p(descriptor, "p0");
        ub1 marker = (ub1) this.receiver;
        // True only for a required element whose descriptor is nullable. The result is also stored
        // in the receiver's b field before it is returned.
        boolean absent = !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable();
        marker.b = absent;
        return absent;
    }

    @Override
    public Object invoke(Object descriptor, Object index) {
        // The index must be a Number. Other argument types fail with ClassCastException.
        return invoke((SerialDescriptor) descriptor, ((Number) index).intValue());
    }
}
