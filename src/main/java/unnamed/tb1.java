package unnamed;

public final class tb1 extends oy0 implements cy0 {
    public tb1(Object receiver) {
        super(2, receiver, ub1.class, "readIfAbsent", "readIfAbsent(Lkotlinx/serialization/descriptors/SerialDescriptor;I)Z", 0);
    }

    public final Boolean invoke(j44 descriptor, int index) {
        p91.p(descriptor, "p0");
        ub1 marker = (ub1) this.receiver;
        // The computed flag is also stored in the receiver's b, so the receiver keeps the result
        // of the latest call.
        boolean absent = !descriptor.j(index) && descriptor.i(index).c();
        marker.b = absent;
        return absent;
    }

    @Override
    public Object invoke(Object descriptor, Object index) {
        return invoke((j44) descriptor, ((Number) index).intValue());
    }
}
