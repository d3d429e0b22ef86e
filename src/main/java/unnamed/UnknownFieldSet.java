/*
 * Holds protocol-buffer fields that were not recognized, as parallel tags and values arrays of
 * which the first count slots are in use. Each tag packs a field number above three wire-type
 * bits. The value type depends on the wire type: Long for varint and fixed64, ByteSequence for
 * length-delimited data, a nested UnknownFieldSet for groups, and Integer for fixed32. storeField
 * appends only while the set is mutable. getSerializedSize caches its total in memoizedSize, and
 * writeTo writes the fields in insertion order through a CodedOutput.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Shared empty instance; it is not mutable, so storeField on it throws.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    public boolean isMutable;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSize = -1;
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.isMutable = isMutable;
    }

    /**
     * Grows to the larger of minCapacity and count×1.5, with a minimum of 8. Example: count 10 and
     * minCapacity 11 give 15; count 2 and minCapacity 3 give 3, which is raised to 8.
     */
    public final void ensureCapacity(int minCapacity) {
        int[] currentTags = this.tags;
        if (minCapacity > currentTags.length) {
            int currentCount = this.count;
            int half = currentCount / 2;
            int grown = currentCount + half;
            if (grown >= minCapacity) {
                minCapacity = grown;
            }
            if (minCapacity < 8) {
                minCapacity = 8;
            }
            this.tags = Arrays.copyOf(currentTags, minCapacity);
            this.values = Arrays.copyOf(this.values, minCapacity);
        }
    }

    public final int getSerializedSize() {
        int fieldSize;
        int size = this.memoizedSize;
        if (size != -1) {
            return size;
        }
        int fieldCount = this.count;
        int total = 0;
        for (int i = 0; i < fieldCount; i++) {
            int tag = this.tags[i];
            // Example: tag 26 is field 3 with wire type 2.
            int fieldNumber = tag >>> 3;
            int wireType = tag & 7;
            if (wireType != 0) {
                if (wireType != 1) {
                    if (wireType == 2) {
                        fieldSize = CodedOutput.computeBytesSize(fieldNumber, (ByteSequence) this.values[i]);
                    } else if (wireType != 3) {
                        if (wireType == 5) {
                            ((Integer) this.values[i]).getClass();
                            // Fixed32 is one tag plus 4 bytes, and fixed64 below is one tag plus 8
                            // bytes.
                            fieldSize = CodedOutput.computeTagSize(fieldNumber) + 4;
                        } else {
                            // Wire types 4, 6 and 7 have no size rule and are rejected.
                            throw new IllegalStateException(InvalidProtocolException.invalidWireType());
                        }
                    } else {
                        // A group is written with a start tag and an end tag, so the tag size
                        // counts twice, plus the nested set's size.
                        fieldSize = (CodedOutput.computeTagSize(fieldNumber) * 2) + ((UnknownFieldSet) this.values[i]).getSerializedSize();
                    }
                } else {
                    ((Long) this.values[i]).getClass();
                    fieldSize = CodedOutput.computeTagSize(fieldNumber) + 8;
                }
            } else {
                long longValue = ((Long) this.values[i]).longValue();
                // A varint costs its tag plus the encoded length of the value.
                fieldSize = CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeVarint64Size(longValue);
            }
            total += fieldSize;
        }
        this.memoizedSize = total;
        return total;
    }

    public final void storeField(int tag, Object value) {
        if (this.isMutable) {
            // Capacity is made sure before the slot at count is written, so the append never runs
            // past the arrays.
            ensureCapacity(this.count + 1);
            int[] currentTags = this.tags;
            int position = this.count;
            currentTags[position] = tag;
            this.values[position] = value;
            this.count = position + 1;
            return;
        }
        throw new UnsupportedOperationException();
    }

    public final void writeTo(DismissListener dismissListener) throws IOException {
        // An empty set writes nothing.
        if (this.count != 0) {
            dismissListener.getClass();
            CodedOutput output = (CodedOutput) dismissListener.output;
            for (int i = 0; i < this.count; i++) {
                int tag = this.tags[i];
                Object value = this.values[i];
                int fieldNumber = tag >>> 3;
                int wireType = tag & 7;
                if (wireType != 0) {
                    if (wireType != 1) {
                        if (wireType != 2) {
                            if (wireType != 3) {
                                if (wireType == 5) {
                                    output.writeFixed32(fieldNumber, (Integer) value);
                                } else {
                                    throw new RuntimeException(InvalidProtocolException.invalidWireType());
                                }
                            } else {
                                // Groups are bracketed by start tag 3 and end tag 4, with the
                                // nested set written between them.
                                output.writeTag(fieldNumber, 3);
                                ((UnknownFieldSet) value).writeTo(dismissListener);
                                output.writeTag(fieldNumber, 4);
                            }
                        } else {
                            // Length-delimited values are written through
                            // dismissListener.writeBytes rather than directly on output.
                            dismissListener.writeBytes(fieldNumber, (ByteSequence) value);
                        }
                    } else {
                        output.writeFixed64(fieldNumber, (Long) value);
                    }
                } else {
                    output.writeUInt64(fieldNumber, (Long) value);
                }
            }
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int fieldCount = this.count;
        if (fieldCount != other.count) {
            return false;
        }
        int[] ownTags = this.tags;
        int[] otherTags = other.tags;
        // Only the first count slots are compared, so spare capacity left by ensureCapacity does
        // not affect equality.
        for (int i = 0; i < fieldCount; i++) {
            if (ownTags[i] != otherTags[i]) {
                return false;
            }
        }
        Object[] ownValues = this.values;
        Object[] otherValues = other.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            // Values are compared in order with equals, so each used slot must be non-null.
            if (!ownValues[i].equals(otherValues[i])) {
                return false;
            }
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int fieldCount = this.count;
        // Mixes count, tags and values. An empty set gives (527×31 + 17)×31 + 17 = 506991.
        int hash = (527 + fieldCount) * 31;
        int[] ownTags = this.tags;
        int valuesHash = 17;
        int tagsHash = 17;
        for (int i = 0; i < fieldCount; i++) {
            tagsHash = tagsHash * 31 + ownTags[i];
        }
        int combined = (hash + tagsHash) * 31;
        Object[] ownValues = this.values;
        int valueCount = this.count;
        for (int i = 0; i < valueCount; i++) {
            valuesHash = valuesHash * 31 + ownValues[i].hashCode();
        }
        return combined + valuesHash;
    }
}
