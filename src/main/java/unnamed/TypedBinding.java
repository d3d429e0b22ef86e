/*
 * An immutable holder pairing a BindingOwner and a BindingSource with an int permission, all set
 * once at construction.
 */
package unnamed;

public final class TypedBinding {
    public final BindingOwner owner;
    public final BindingSource source;
    public final int permission;

    public TypedBinding(BindingOwner owner, BindingSource source, int permission, long time) {
        this.owner = owner;
        this.source = source;
        this.permission = permission;
    }
}
