/*
 * Source wrapper whose close goes only to the second source passed in; the base class receives the
 * first.
 */
package unnamed;

public final class ForwardingSource2 extends ForwardingSourceBase {
    public final Source2 delegate;

    public ForwardingSource2(Source2 source2, Source2 source22) {
        super(source2);
        this.delegate = source22;
    }

    @Override // unnamed.ForwardingSourceBase
    public final void close() {
        this.delegate.close();
    }
}
