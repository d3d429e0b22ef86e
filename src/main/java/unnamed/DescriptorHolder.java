/*
 * Wraps a serial descriptor in a DescriptorStore whose owner callback points back at this holder;
 * a null descriptor is rejected first.
 */
package unnamed;

public final class DescriptorHolder {
    public final DescriptorStore descriptorStore;
    public boolean loaded;

    public DescriptorHolder(kotlinx.serialization.descriptors.SerialDescriptor messageDescriptor) {
        ParamChecks.checkNotNull(messageDescriptor, "descriptor");
        this.descriptorStore = new DescriptorStore(messageDescriptor, new OwnerCallback(this));
    }
}
