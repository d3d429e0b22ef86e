/*
 * Writes and reads a PidUuid as a two-element structure named "k15", through the structure calls
 * of DataEncoder and DataDecoder. Element 0 is the int pid and element 1 is the string uuid. The
 * single INSTANCE is also passed as the descriptor's owner.
 */
package unnamed;

public final class PidUuidSerializer implements ClassSerializer {
    public static final PidUuidSerializer INSTANCE = new PidUuidSerializer();
    private static final TypeDescriptor descriptor;

    static {
        GeneratedDescriptor classDescriptor = new GeneratedDescriptor("k15", INSTANCE, 2);
        classDescriptor.addElement("pid", false);
        classDescriptor.addElement("uuid", false);
        descriptor = classDescriptor;
    }

    @Override
    public Object deserialize(DataDecoder decoder) {
        NullChecks.checkNotNullParameter(decoder, "decoder");
        TypeDescriptor descriptor2 = getDescriptor();
        DataDecoder beginStructure = decoder.beginStructure(descriptor2);
        int i = 0;
        boolean z = true;
        // Bit mask of the elements seen: 1 for pid, 2 for uuid. For example, a record with only
        // uuid gives mask 2, pid 0 and the decoded string.
        int i2 = 0;
        String str = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
            // -1 ends the structure; any index other than 0 or 1 throws UnknownIndexException.
            if (decodeElementIndex == -1) {
                z = false;
            } else if (decodeElementIndex == 0) {
                i = beginStructure.decodeIntElement(descriptor2, 0);
                i2 |= 1;
            } else if (decodeElementIndex == 1) {
                str = beginStructure.decodeStringElement(descriptor2, 1);
                i2 |= 2;
            } else {
                throw new UnknownIndexException(decodeElementIndex);
            }
        }
        // endStructure must follow the loop before the object is built.
        beginStructure.endStructure(descriptor2);
        return new PidUuid(i2, i, str);
    }

    @Override
    public ValueSerializer[] childSerializers() {
        return new ValueSerializer[]{IntValueSerializer.INSTANCE, StringValueSerializer.INSTANCE};
    }

    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(DataEncoder encoder, Object value) {
        PidUuid pidUuid = (PidUuid) value;
        NullChecks.checkNotNullParameter(pidUuid, "value");
        TypeDescriptor descriptor2 = getDescriptor();
        DataEncoder beginStructure = encoder.beginStructure(descriptor2);
        int pid = pidUuid.pid;
        // The pid is written as an element header at index 0 followed by the raw int, while uuid
        // uses the combined element call.
        beginStructure.encodeElement(descriptor2, 0);
        beginStructure.encodeInt(pid);
        beginStructure.encodeStringElement(descriptor2, 1, pidUuid.uuid);
        beginStructure.endStructure(descriptor2);
    }
}
