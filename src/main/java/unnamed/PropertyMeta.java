package unnamed;

/**
 * Symbol descriptor for a property, exposing its const and lateinit flags.
 */
public interface PropertyMeta extends SymbolDescriptor {
   boolean isConst();

   boolean isLateinit();
}
