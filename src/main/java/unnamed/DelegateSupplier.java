/*
 * Supplies one of two owner-derived values on each invoke, chosen by the selector fixed at
 * construction.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelegateSupplier implements Function0 {
    public final int selector;
    public final GeneratedDescriptor owner;

    public DelegateSupplier(GeneratedDescriptor owner, int arguments) {
        this.owner = owner;
        this.selector = arguments;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                // Selector 0 returns the child serializers of the owner's generator.
                return this.owner.generator.childSerializers();
            default:
                // Any other selector, such as 1, resolves the owner's lazy type-parameter
                // descriptors, casts them to a SerialDescriptor array and passes them with the
                // owner to RectScaleUtils.hashCodeOf.
                return RectScaleUtils.hashCodeOf(this.owner, (kotlinx.serialization.descriptors.SerialDescriptor[]) ((LazyValue) this.owner.typeParameterDescriptors).getValue());
        }
    }
}
