/*
 * Mutable holder for a single string, which may stay null.
 */
package unnamed;

public final class StringSeparator {
   public String value;

   public StringSeparator(String str) {
      this.value = str;
   }

   public StringSeparator() {}

}
