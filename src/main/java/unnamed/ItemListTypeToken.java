/*
 * Gson type token that keeps the generic type ArrayList<BulletItem> at run time, so Gson can read
 * and write that list type despite erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class ItemListTypeToken extends TypeToken<ArrayList<BulletItem>> {
  public ItemListTypeToken() {}
}
