/*
 * A Function2 bound to a DescriptorHolder receiver that decides, for one element of a
 * kotlinx.serialization.descriptors.SerialDescriptor, whether that element must be read when absent. It stores the answer in the
 * holder's loaded field and also returns it.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function2;

public final class OwnerCallback extends FunctionReferenceImpl implements Function2 {
    public OwnerCallback(Object obj) {
        super(2, obj, DescriptorHolder.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
    }

    public final Boolean invoke(kotlinx.serialization.descriptors.SerialDescriptor messageDescriptor, int i) {
        DescriptorHolder holder = (DescriptorHolder) this.receiver;
        boolean z = true;
        // The answer is true only for a required element whose descriptor is nullable: required
        // and nullable gives true, optional gives false, and required but non-null gives false.
        if (messageDescriptor.isElementOptional(i) || !messageDescriptor.getElementDescriptor(i).isNullable()) {
            z = false;
        }
        holder.loaded = z;
        return Boolean.valueOf(z);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The untyped entry point casts the first argument and unboxes the index from any Number.
        return invoke((kotlinx.serialization.descriptors.SerialDescriptor) obj, ((Number) obj2).intValue());
    }
}
