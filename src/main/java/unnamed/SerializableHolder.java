/*
 * Wraps one Serializable value in a holder whose field cannot be reassigned; the value may be
 * null.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder {
    public final Serializable value;

    public SerializableHolder(Serializable serializable) {
        this.value = serializable;
    }
}
