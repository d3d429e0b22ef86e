/*
 * The static initializer puts a single ProviderStub in a one-element array and takes an iterator
 * over it. It wraps that iterator in IteratorSequence and SequenceAdapter and stores the list that
 * SequenceUtils.toList builds in providers.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

/**
 * Fixed list of providers, built once when the class loads.
 */
public abstract class ServiceProviderList {
    public static final Collection providers;

    static {
        Iterator<ProviderStub> iterator;
        try {
            iterator = Arrays.asList(new ProviderStub[]{new ProviderStub()}).iterator();
        } catch (Throwable e) {
            // Any failure while building the iterator is rethrown as ServiceConfigurationError,
            // which escapes class initialization and leaves the class unusable.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
        NullChecks.checkNotNullParameter(iterator, "<this>");
        IteratorSequence it = new IteratorSequence(iterator, 2);
        providers = (Collection) SequenceUtils.toList(new SequenceAdapter(it));
    }
}
