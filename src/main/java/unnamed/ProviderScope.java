package unnamed;

/**
 * The scope a value provider is asked in (ValueHolder2.getValue(ProviderScope) answers its value
 * whatever the scope). Its implementors add no member to it.
 */
public interface ProviderScope {
}
