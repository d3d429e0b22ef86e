/*
 * Holds three final references, set once by the constructor: a type, a data class and a
 * ResourceDecoder2 kept as encoder.
 */
package unnamed;

public final class ClassBinding {
    public final Class dataClass;
    public final ResourceDecoder2 encoder;
    public final Class type;

    public ClassBinding(Class cls, Class cls2, ResourceDecoder2 resourceDecoder2) {
        this.type = cls;
        this.dataClass = cls2;
        this.encoder = resourceDecoder2;
    }
}
