/*
 * Subclassing fixes TypeRef's type argument to ArrayList<PageTemplate>.
 */
package unnamed;

import java.util.ArrayList;

class TemplateListResult extends TypeRef<ArrayList<PageTemplate>> {
    public TemplateListResult() {}
}
