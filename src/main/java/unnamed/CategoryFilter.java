/*
 * Predicate that accepts an ElementInfo whose name matches either configured name or one of two
 * fixed names, ignoring case, or whose element id is 40 or 42. A null element or null name is
 * rejected.
 */
package unnamed;

import java.util.function.Predicate;

public final class CategoryFilter implements Predicate {

    public final String name;
    public final String alternateName;

    public CategoryFilter(String categoryName, String alternateName) {
        this.name = categoryName;
        this.alternateName = alternateName;
    }

    @Override
    public final boolean test(Object o) {
        // Any argument that is not an ElementInfo throws ClassCastException here.
        ElementInfo t = (ElementInfo) o;
        if (t == null || t.getName() == null) return false;

        return t.getName().equalsIgnoreCase(name) ||
                t.getName().equalsIgnoreCase(alternateName) ||
                t.getName().equalsIgnoreCase("Favorites") ||
                t.getName().equalsIgnoreCase("Ready to Use") ||
                t.getElementId() == 40 || t.getElementId() == 42;
    }
}
