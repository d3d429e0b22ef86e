/*
 * Builds Gson adapters for array types by pairing an adapter for the element type with the
 * element's raw class.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class ArrayTypeAdapterFactory implements TypeAdapterFactory {
   @Override
   public final TypeAdapter create(Gson gson, TypeToken typeToken) {
      Type type = typeToken.getType();
      boolean isGenericArray = type instanceof GenericArrayType;
      if (!isGenericArray) {
         if (!(type instanceof Class) || !((Class)type).isArray()) {
            // Returning null declines the type, so Gson asks its next factory.
            return null;
         }
      }

      Type componentType;
      if (isGenericArray) {
         // Covers arrays of parameterized types such as List<String>[], whose element type
         // List<String> keeps its type arguments.
         componentType = ((GenericArrayType)type).getGenericComponentType();
      } else {
         componentType = ((Class)type).getComponentType();
      }

      TypeAdapter componentTypeAdapter = gson.getAdapter(TypeToken.get(componentType));
      Class rawType = RectScaleUtils.getRawType(componentType);
      return new ArrayTypeAdapter(gson, componentTypeAdapter, rawType);
   }
}
