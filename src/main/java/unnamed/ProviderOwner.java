package unnamed;

/**
 * The owner a ValueHolder2 is created for (its three-argument constructor takes it and keeps only
 * the value). Its implementors add no member to it.
 */
public interface ProviderOwner {
}
