/*
 * Immutable pair of a String key and a nullable Long value with value-based equality: two
 * instances are equal when Preconditions2.equal accepts both the keys and the values. hashCode
 * needs a non-null key and combines the key hash times 31 with the value hash, using 0 for a null
 * value.
 */
package unnamed;

public final class Preference {
   public final String key;
   public final Long value;

   public Preference(String key, Long value) {
      super();
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof Preference)) {
         return false;
      } else {
         Preference other = (Preference) o;
         if (!Preconditions2.equal(this.key, other.key)) {
            return false;
         } else if (!Preconditions2.equal(this.value, other.value)) {
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      // E.g. key "a" (hash 97) and value 5L (hash 5) give 97 × 31 + 5 = 3012.
      int result = this.key.hashCode() * 31;
      Long storedValue = this.value;
      int valueHash;
      if (storedValue == null) {
         valueHash = 0;
      } else {
         valueHash = storedValue.hashCode();
      }

      result += valueHash;
      return result;
   }

   @Override
   public final String toString() {
      return "Preference(key=" + this.key + ", value=" + this.value + ")";
   }
}
