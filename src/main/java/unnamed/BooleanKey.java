/*
 * Immutable key holding one boolean; two keys are equal exactly when their values match, and
 * hashCode agrees with that.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;

public final class BooleanKey {
    public final boolean value;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof BooleanKey) {
                BooleanKey key = (BooleanKey)other;
                if (this.value == key.value) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The constant false is hashed along with the value, so equal values always give equal
        // hashes.
        return Objects.hashCode(false, this.value);
    }

    public BooleanKey(boolean value) {
        this.value = value;
    }
}
