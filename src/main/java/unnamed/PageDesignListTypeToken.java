/*
 * Captures the generic type ArrayList<PageDesign> for Gson; a subclass of TypeToken keeps its type
 * argument available at runtime.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class PageDesignListTypeToken extends TypeToken<ArrayList<PageDesign>> {
    public PageDesignListTypeToken(){
        // Empty constructor
    }
}
