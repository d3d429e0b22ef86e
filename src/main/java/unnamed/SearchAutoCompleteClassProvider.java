package unnamed;

import androidx.appcompat.widget.SearchView;

/**
 * Supplies the SearchAutoComplete class, or null when it cannot be loaded.
 */
public final class SearchAutoCompleteClassProvider extends SearchClassProvider
{
    public final Class searchAutoCompleteClass;
    
    public SearchAutoCompleteClassProvider() {
        Class class1;
        try {
            class1 = SearchView.SearchAutoComplete.class;
            // Reading the class object forces the class to load inside the try, so a failure yields
            // null.
            final int e = SearchView.SearchAutoComplete.class.getModifiers();
        }
        catch (Exception | LinkageError ex) {
            class1 = null;
        }
        this.searchAutoCompleteClass = class1;
    }
    
    @Override
    public final Class getViewClass() {
        return this.searchAutoCompleteClass;
    }
}
