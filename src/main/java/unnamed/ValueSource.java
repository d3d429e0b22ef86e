package unnamed;

public interface ValueSource
{
    ValueDescriptor getDescriptor();

    Object resolve();
}
