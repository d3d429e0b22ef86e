/*
 * Immutable value of a name, an originator and a gain, decoded from a packed int and compared by
 * all three fields.
 */
package unnamed;

public final class GainField {
    public final float gain;
    public final int name;
    public final int originator;

    public GainField(int i, int i2, float f) {
        this.name = i;
        this.originator = i2;
        this.gain = f;
    }

    // Bits 13-15: name, 10-12: originator, 9: sign, 0-8: gain in tenths
    public static GainField fromRaw(int i) {
        int i2 = (i >> 13) & 7;
        if (i2 == 0) {
            // A name field of 0 means no value is packed, so null is returned.
            return null;
        }
        // Example: 10777 (0x2A19) gives name 1, originator 2, the sign bit set and a size of 25,
        // so the gain is -2.5.
        return new GainField(i2, (i >> 10) & 7, ((i & 512) != 0 ? -1 : 1) * (i & 0x1ff) / 10.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof GainField)) {
            return false;
        }
        GainField gainField = (GainField) obj;
        // Float.compare is used so that equality agrees with the Float.hashCode used in hashCode,
        // NaN included.
        if (this.name != gainField.name || this.originator != gainField.originator || Float.compare(this.gain, gainField.gain) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.gain) + (((this.name * 31) + this.originator) * 31);
    }

    @Override
    public final String toString() {
        return "GainField{name=" + this.name + ", originator=" + this.originator + ", gain=" + this.gain + '}';
    }
}
