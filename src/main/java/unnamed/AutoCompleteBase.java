package unnamed;

/**
 * Base of AutoCompleteCompat, the holder of AutoCompleteTextView's hidden text-change and IME
 * methods: it keeps the two references and the flags its subclass hands to it (AutoCompleteCompat
 * hands null, null and 0).
 */
public abstract class AutoCompleteBase {
    public final Object first;
    public final Object second;
    public final int flags;

    protected AutoCompleteBase(Object first, Object second, int flags) {
        this.first = first;
        this.second = second;
        this.flags = flags;
    }
}
