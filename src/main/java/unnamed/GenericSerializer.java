/*
 * KSerializer that also exposes the serializers of its child elements and of its type parameters.
 */
package unnamed;

import kotlinx.serialization.KSerializer;

public interface GenericSerializer extends KSerializer
{
    KSerializer[] childSerializers();
    
    KSerializer[] typeParametersSerializers();
}
