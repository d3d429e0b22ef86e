/*
 * A Gson TypeAdapterFactory that builds adapters for collections when kind is 0 and for maps for
 * any other kind. It returns null for types it does not handle, so Gson moves on to the next
 * factory. For the requested type it resolves the generic Collection or Map supertype and takes
 * the element type, or the key and value types. It then gets Gson adapters for those types and
 * wraps each with the Gson instance and its type. Finally it pairs them with an object factory
 * from constructorConstructor that creates the container.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapTypeFactory implements TypeAdapterFactory {

    public final int kind;

    public final ConstructorFactory constructorConstructor;

    public CollectionMapTypeFactory(ConstructorFactory constructorFactory, int n) {
        this.kind = n;
        this.constructorConstructor = constructorFactory;
    }

    @Override
    public final TypeAdapter create(Gson gson, AsyncResult asyncResult) {
        int kind = this.kind;
        ConstructorFactory constructorConstructor = this.constructorConstructor;
        Type elementType = Object.class;
        TypeAdapter typeAdapter = null;
        switch (kind) {
            case 0: {
                Type type = asyncResult.type;
                Class<Collection> clazz = Collection.class;
                Class cls = asyncResult.rawType;
                if (clazz.isAssignableFrom(cls)) {
                    // A wildcard such as ? extends List<String> is replaced by its first upper
                    // bound before resolving.
                    if (type instanceof WildcardType) {
                        type = ((WildcardType) type).getUpperBounds()[0];
                    }
                    TypeChecks.checkArgument(Collection.class.isAssignableFrom(cls));
                    Type resolved = TypeResolver.resolve(type, cls, TypeResolver.getGenericSupertype(type, cls, Collection.class), new HashMap<>());
                    // Raw types give no type arguments, so elements stay Object: a raw List yields
                    // Object, while List<String> yields String.
                    if (resolved instanceof ParameterizedType) {
                        elementType = ((ParameterizedType) resolved).getActualTypeArguments()[0];
                    }
                    TypeAdapter elementAdapter = gson.getAdapter(new AsyncResult<>(elementType));
                    WrappingTypeAdapter wrappedAdapter = new WrappingTypeAdapter(gson, elementAdapter, elementType);
                    ObjectFactory res = constructorConstructor.get(asyncResult, false);
                    typeAdapter = new CollectionTypeAdapter(wrappedAdapter, res);
                }
                return typeAdapter;
            }
            default: {
                Type type = asyncResult.type;
                Class<Map> clazz = Map.class;
                Class cls = asyncResult.rawType;
                if (clazz.isAssignableFrom(cls)) {
                    Type[] typeArray;
                    // Properties is declared over Object keys and values, so keys and values are
                    // forced to String here.
                    if (Properties.class.isAssignableFrom(cls)) {
                        typeArray = new Type[]{String.class, String.class};
                    } else {
                        if (type instanceof WildcardType) {
                            type = ((WildcardType) type).getUpperBounds()[0];
                        }
                        TypeChecks.checkArgument(Map.class.isAssignableFrom(cls));
                        Type resolved = TypeResolver.resolve(type, cls, TypeResolver.getGenericSupertype(type, cls, Map.class), new HashMap<>());
                        if (resolved instanceof ParameterizedType) {
                            typeArray = ((ParameterizedType) resolved).getActualTypeArguments();
                        } else {
                            // Raw maps fall back to Object keys and values.
                            typeArray = new Type[]{Object.class, Object.class};
                        }
                    }
                    Type keyType = typeArray[0];
                    Type valueType = typeArray[1];
                    // Boolean keys use a dedicated adapter
                    TypeAdapter keyAdapter = keyType != boolean.class && keyType != Boolean.class ? gson.getAdapter(new AsyncResult<>(keyType)) : StandardAdapters.BOOLEAN_KEY;
                    WrappingTypeAdapter wrappedKeyAdapter = new WrappingTypeAdapter(gson, keyAdapter, keyType);
                    TypeAdapter valueAdapter = gson.getAdapter(new AsyncResult<>(valueType));
                    WrappingTypeAdapter wrappedValueAdapter = new WrappingTypeAdapter(gson, valueAdapter, valueType);
                    ObjectFactory res = constructorConstructor.get(asyncResult, false);
                    // Unlike the collection branch, the map adapter also receives this factory.
                    typeAdapter = new WrappingTypeAdapter(this, wrappedKeyAdapter, wrappedValueAdapter, res);
                }
                return typeAdapter;
            }
        }
    }
}
