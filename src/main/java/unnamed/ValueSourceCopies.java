package unnamed;

/**
 * ValueSource's descriptor getter (a serializer's descriptor, typed by ValueDescriptor, a type no
 * file holds) moved here unchanged: nothing calls it through ValueSource and LazyValueHolder, the
 * class implementing ValueSource, doesn't declare it. This file stays on left-out.txt.
 */
interface ValueSourceCopies {
    ValueDescriptor getDescriptor();
}
