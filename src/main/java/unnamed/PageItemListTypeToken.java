package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList of PageDesign so Gson can read a list despite erasure.
 */
class PageItemListTypeToken extends TypeToken<ArrayList<PageDesign>> {
    public PageItemListTypeToken() {
    }
}
