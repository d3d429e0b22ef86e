package unnamed;

/**
 * The favourites list type (an ArrayList of PageTemplate, as ListTypeToken) under the name
 * the search sheet's favourites popup reads the saved favourites with.
 */
class SearchListTypeToken extends ListTypeToken {
    public SearchListTypeToken() {
    }
}
