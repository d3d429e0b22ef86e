/*
 * Gson type token for ArrayList<BulletItem>, keeping the element type at runtime for generic
 * deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ItemListTypeToken2 extends TypeToken<ArrayList<BulletItem>> {
    public ItemListTypeToken2() {}
}
