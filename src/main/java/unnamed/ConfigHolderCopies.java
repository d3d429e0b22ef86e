package unnamed;


/**
 * ConfigHolder's value getter, moved here unchanged: an int supplier that forwards to a static getter
 * the builder class it names does not have (R8 had merged a library's supplier lambda into the
 * holder); nothing in the tree calls it. This file stays on left-out.txt.
 */
final class ConfigHolderCopies {
    static final class ConfigHolder {
    public final int kind;
    public final Object delegate;
    public boolean toggled;

        public final int getValue() {
        return ConfigBuilder.getValue();
    }
}
}
