/*
 * Returns the shared CardSerializer instance as the Kotlin serializer.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public final class SerializerProvider {
    public final KSerializer serializer() {
        return CardSerializer.INSTANCE;
    }
}
