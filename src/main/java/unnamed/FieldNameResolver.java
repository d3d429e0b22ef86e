/*
 * Reflection hook that gives a field its name and a list of alternate names.
 */
package unnamed;

import java.lang.reflect.Field;
import java.util.List;

public interface FieldNameResolver {
    String translateName(Field f);

    List alternateNames(Field f);
}
