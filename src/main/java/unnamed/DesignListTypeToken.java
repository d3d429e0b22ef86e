package unnamed;

/**
 * The favourites list type (an ArrayList of PageTemplate, as ListTypeToken) under the name
 * the design list's (DesignListFragment's) favourites popup reads the saved favourites with.
 */
class DesignListTypeToken extends ListTypeToken {
    public DesignListTypeToken() {
    }
}
