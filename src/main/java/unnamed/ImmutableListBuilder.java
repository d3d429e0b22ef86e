/*
 * Collects values into the inherited element buffer and finishes by wrapping the first size
 * elements as an immutable ConfigList.
 */
package unnamed;

public final class ImmutableListBuilder extends BaseCollectionBuilder {
   public ImmutableListBuilder(int initialCapacity) {
      super(initialCapacity);
   }

   @Override
   public CollectionBuilder add(Object value) {
      this.addElement(value);
      return this;
   }

   @Override
   public ConfigList build() {
      // The built flag is set before wrapping, and the elements array is handed over together with
      // size rather than trimmed.
      this.built = true;
      return ConfigList.asImmutableList(this.elements, this.size);
   }
}
