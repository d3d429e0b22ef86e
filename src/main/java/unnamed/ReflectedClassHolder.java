/*
 * Supplies RewardConstants as the class returned by getType, or null when the class reference or
 * its sentinel field read throws during construction.
 */
package unnamed;

public final class ReflectedClassHolder extends ClassProvider
{
    public final Class type;

    public ReflectedClassHolder()
    {
        Class typeRef;
        try
        {
            typeRef = RewardConstants.class;
            int unused = RewardConstants.sentinel;
        }
        catch (Exception | LinkageError ex)
        {
            typeRef = null;
        }
        type = typeRef;
    }

    @Override
    public final Class getType()
    {
        return type;
    }
}
