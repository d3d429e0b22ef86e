/*
 * Stateless key: every DefaultKey equals every other, and all share their class's hash.
 */
package unnamed;

public final class DefaultKey extends BaseKey {
   public static final DefaultKey INSTANCE = new DefaultKey();

   public final boolean equals(Object other) {
      return other instanceof DefaultKey;
   }

   public final int hashCode() {
      return DefaultKey.class.hashCode();
   }
}
