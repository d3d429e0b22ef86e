/*
 * Creates an empty EnumMap (kind 0) or an empty EnumSet (any other kind) for a generic type such
 * as EnumMap<Color, String>, taking the enum class from the first type argument. A raw type, or a
 * first argument that is not a plain Class such as a wildcard, raises ConstructionException.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements InstanceFactory {
    public final int kind;
    public final Type type;

    public EnumCollectionFactory(Type type, int kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                Type type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    throw new ConstructionException("Invalid EnumMap type: " + type.toString());
                }
                // For EnumMap<Color, String>, index 0 is Color.class, which EnumMap requires as
                // its key type.
                Type type2 = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return new EnumMap((Class) type2);
                }
                throw new ConstructionException("Invalid EnumMap type: " + type.toString());
            default:
                Type type3 = this.type;
                if (!(type3 instanceof ParameterizedType)) {
                    throw new ConstructionException("Invalid EnumSet type: " + type3.toString());
                }
                Type type4 = ((ParameterizedType) type3).getActualTypeArguments()[0];
                if (type4 instanceof Class) {
                    // noneOf gives an empty set of the element enum.
                    return EnumSet.noneOf((Class) type4);
                }
                throw new ConstructionException("Invalid EnumSet type: " + type3.toString());
        }
    }
}
