/*
 * Reads one protobuf-style field whose tag is already in input.tag and stores its value in an
 * UnknownFieldSet, under a tag rebuilt from the field number and wire type. Subclasses supply
 * createUnknownFieldSet. A group start recurses to collect the nested fields into a set of their
 * own, and a false return tells the caller's loop that an end-group tag was reached.
 */
package unnamed;

import java.io.IOException;

public abstract class UnknownFieldParser {
    public abstract UnknownFieldSet createUnknownFieldSet(Object containerForDifferentMessageType);

    public final boolean parseField(int recursionDepth, FieldReader input, Object containerForDifferentMessageType) throws IOException {
        int tag = input.tag;
        // The low three bits are the wire type and the remaining bits the field number: tag 42
        // gives field 5 with wire type 2.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 7;
        if (wireType == 0) {
            input.checkWireType(0);
            ((UnknownFieldSet) containerForDifferentMessageType).storeField(fieldNumber << 3, input.input.readVarint64());
            return true;
        } else if (wireType != 1) {
            if (wireType == 2) {
                ((UnknownFieldSet) containerForDifferentMessageType).storeField((fieldNumber << 3) | 2, input.readBytes());
                return true;
            } else if (wireType == 3) {
                UnknownFieldSet newInstance = new UnknownFieldSet(0, new int[8], new Object[8], true);
                int groupTag = fieldNumber << 3;
                int finalWireType = groupTag | 4;
                recursionDepth++;
                // Throws instead of recursing further once the incremented depth reaches 100.
                if (recursionDepth >= 100) {
                    throw CodingException.recursionLimitExceeded();
                }
                // Read nested fields until the end of input or the end-group tag.
                while (input.readDroppedUnknownTag() != Integer.MAX_VALUE && parseField(recursionDepth, input, newInstance)) {
                }
                // The loop stops at end of input or at an end-group tag. Only the end tag for the
                // same field is accepted, for example 44 after start tag 43 for field 5.
                if (finalWireType != input.tag) {
                    throw CodingException.invalidEndTag();
                }
                if (newInstance.isMutable) {
                    newInstance.isMutable = false;
                }
                ((UnknownFieldSet) containerForDifferentMessageType).storeField(groupTag | 3, newInstance);
                return true;
            } else if (wireType == 4) {
                return false;
            } else {
                if (wireType == 5) {
                    input.checkWireType(5);
                    ((UnknownFieldSet) containerForDifferentMessageType).storeField((fieldNumber << 3) | 5, input.input.readFixed32());
                    return true;
                }
                // Wire types 6 and 7 reach this point and throw.
                throw CodingException.invalidWireType();
            }
        } else {
            input.checkWireType(1);
            ((UnknownFieldSet) containerForDifferentMessageType).storeField((fieldNumber << 3) | 1, input.input.readFixed64());
            return true;
        }
    }
}
