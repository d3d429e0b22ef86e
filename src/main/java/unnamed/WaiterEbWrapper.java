/*
 * Holds a ResultCallback2; its only behaviour is a toString of the form WaiterEB(wrapped).
 */
package unnamed;

public final class WaiterEbWrapper
{

    public final ResultCallback2 wrapped;

    public WaiterEbWrapper(ResultCallback2 paramResultCallback2)
    {
        wrapped = paramResultCallback2;
    }

    @Override
    public final String toString()
    {
        return "WaiterEB(" + wrapped + ")";
    }
}
