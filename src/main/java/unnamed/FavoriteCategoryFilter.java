/*
 * Predicate that keeps tool items whose name matches either name given at construction or the
 * fixed labels Favorites or Ready to Use, all compared ignoring case, or whose id is 40 or 42. A
 * null item or an item with a null name is rejected before any other check, even if its id would
 * match.
 */
package unnamed;

import java.util.function.Predicate;

public final class FavoriteCategoryFilter implements Predicate {
    public final String firstName;
    public final String secondName;

    public FavoriteCategoryFilter(String str, String str2) {
        this.firstName = str;
        this.secondName = str2;
    }

    @Override
    public final boolean test(Object obj) {
        ToolItem toolItem = (ToolItem) obj;
        return toolItem != null && toolItem.getName() != null && (toolItem.getName().equalsIgnoreCase(this.firstName) || toolItem.getName().equalsIgnoreCase(this.secondName) || toolItem.getName().equalsIgnoreCase("Favorites") || toolItem.getName().equalsIgnoreCase("Ready to Use") || toolItem.getId() == 40 || toolItem.getId() == 42);
    }
}
