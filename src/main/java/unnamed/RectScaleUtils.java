package unnamed;

import android.graphics.Rect;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * Rect scaling and containment for the screen recorder, and the class behind a generic
 * type. Abstract only because two classes of the tree extend it.
 */
public abstract class RectScaleUtils {
    protected RectScaleUtils() {
    }

    /** Whether {@code inner} lies wholly inside {@code outer}. */
    public static boolean isContainedIn(Rect inner, Rect outer) {
        return outer.contains(inner);
    }

    /** A new rect with every edge multiplied by the scale of its axis. */
    public static Rect scale(Rect rect, float scaleX, float scaleY) {
        return new Rect(Math.round(rect.left * scaleX), Math.round(rect.top * scaleY),
                Math.round(rect.right * scaleX), Math.round(rect.bottom * scaleY));
    }

    public static Rect scaleRect(Rect rect, float scaleX, float scaleY) {
        return scale(rect, scaleX, scaleY);
    }

    /** The class of a type: itself, the raw class of a generic, an array class, or a bound. */
    public static Class<?> getRawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof GenericArrayType) {
            Class<?> component = getRawType(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        if (type instanceof TypeVariable) {
            return Object.class;
        }
        if (type instanceof WildcardType) {
            return getRawType(((WildcardType) type).getUpperBounds()[0]);
        }
        throw new IllegalArgumentException("Expected a Class, ParameterizedType, or GenericArrayType, but <" + type + "> is of type " + type.getClass().getName());
    }

    /**
     * The server's categories as the template screen's tabs take them (TemplateListFragment
     * .updateCategories): in the server's order, without empty entries, entries lacking a
     * catalogue id, and entries with id -123, the id the screen keeps for its own "For You" tab
     * (as the editor's category list, CategoriesResponseListener, drops them too).
     */
    public static java.util.ArrayList<Category> convertList(java.util.ArrayList<Category> categories) {
        java.util.ArrayList<Category> tabs = new java.util.ArrayList<>();
        if (categories == null) {
            return tabs;
        }
        for (Category category : categories) {
            if (category != null && category.getCatalogId() != null && category.getCatalogId() != -123) {
                tabs.add(category);
            }
        }
        return tabs;
    }
}
