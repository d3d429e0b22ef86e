/*
 * Captures ArrayList<BulletItem> for Gson, since erasure would otherwise lose the element type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ItemListTypeToken3 extends TypeToken<ArrayList<BulletItem>> {
    public ItemListTypeToken3() {}
}
