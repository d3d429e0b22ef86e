/*
 * Wraps video frame data and reports a fixed type id that does not depend on the wrapped data.
 */
package unnamed;

public final class TypeIdProvider implements HasTypeId {

    public final VideoFrameData source;

    @Override
    public final int getTypeId() {
        return 1718776947;
    }

    public TypeIdProvider(VideoFrameData proxy) {
        super();
        this.source = proxy;
    }

}
