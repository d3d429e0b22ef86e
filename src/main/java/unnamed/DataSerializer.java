/*
 * Adapts a Callback to Transformer2: process hands the payload to the callback and returns its
 * result unchanged.
 */
package unnamed;

public final class DataSerializer implements Transformer2
{

    public final Callback function;

    public DataSerializer(Callback callback)
    {
        function = callback;
    }

    @Override
    public final Object process(Payload payload)
    {
        return function.invoke(payload);
    }
}
