/*
 * Reference to a property getter, built with a given receiver or NO_RECEIVER and handed whole to
 * PropertyReferenceBase.
 */
package unnamed;

public class PropertyGetterReference extends PropertyReferenceBase
{
    public PropertyGetterReference(Class erasedType, String name, String fieldName, int flags)
    {
        this(CallableReferenceBase.NO_RECEIVER, erasedType, name, fieldName, flags);
    }
    public PropertyGetterReference(Object receiver, Class erasedType, String name, String fieldName, int flags)
    {
        super(receiver, erasedType, name, fieldName, flags);
    }
    public PropertyGetterReference(ClassProvider2 owner, String name, String fieldName)
    {
        // The class comes from the owner cast to JvmClassOwner, and flags are 0 for a
        // ClassContainer owner, otherwise 1.
        super(CallableReferenceBase.NO_RECEIVER, ((JvmClassOwner) owner).getContentClass(), name, fieldName,
                ((owner instanceof ClassContainer) ? 0 : 1));
    }

    @Override
    public Object get()
    {
        getGetter();
        throw null;
    }
}
