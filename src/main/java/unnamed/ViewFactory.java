package unnamed;

public interface ViewFactory extends ValueStream {
    /**
     * Returns a ValueStream built for the given parent, flags and buffer mode.
     */
    ValueStream createView(ExecutionContext parent, int flags,
                    BufferMode ops);
}
