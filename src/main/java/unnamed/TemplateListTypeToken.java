/*
 * Gson type token that keeps the generic type ArrayList<PageDesign> for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class TemplateListTypeToken extends TypeToken<ArrayList<PageDesign>> {
    public TemplateListTypeToken() {
    }
}
