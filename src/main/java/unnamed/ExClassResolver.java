/*
 * Resolves a class once, when the object is constructed, and getType returns it afterwards. The
 * result is PlayerConfig's class, or null if reading PlayerConfig.VERSION throws an Exception.
 */
package unnamed;

public final class ExClassResolver extends BaseClassResolver
{
    public final Class type;

    public ExClassResolver()
    {
        Class<PlayerConfig> playerConfigClass;
        try
        {
            playerConfigClass = PlayerConfig.class;
            // reading a static field makes sure the class can be loaded
            int version = PlayerConfig.VERSION;
        }
        catch (Exception | LinkageError e)
        {
            // On failure type is null, so callers of getType must handle a null class.
            playerConfigClass = null;
        }
        type = playerConfigClass;
    }

    @Override
    public final Class getType()
    {
        return type;
    }
}
