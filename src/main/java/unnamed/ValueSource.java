package unnamed;

public interface ValueSource
{
    /**
     * The value this source provides: CallbackRouter reads its delegate's value through it, and
     * LazyValueHolder answers it from the source it holds. (The descriptor getter, which nothing
     * calls through this type, is in the left-out ValueSourceCopies.)
     */
    Object get();

    Object resolve();
}
