/*
 * Creates a reader state bound to this reader: kind 0 gives DefaultReaderState, and any other kind
 * gives AlternateReaderState.
 */
package unnamed;

public final class TypedFactory extends AbstractReader {
    public final int kind;

    public TypedFactory(int kind) {
        super(4);
        this.kind = kind;
    }

    public final ReaderState create() {
        switch (this.kind) {
            case 0:
                return new DefaultReaderState(this);
            default:
                return new AlternateReaderState(this);
        }
    }
}
