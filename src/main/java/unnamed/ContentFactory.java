/*
 * A DataSource2 built with 4 whose createContent returns a SimplePayload for type 0 and a
 * BitmapCacheKey for any other type, each given this factory.
 */
package unnamed;

public final class ContentFactory extends DataSource2 {
    public final int type;

    public ContentFactory(int i) {
        super(4);
        this.type = i;
    }

    public final Payload createContent() {
        switch (this.type) {
            case 0:
                return new SimplePayload(this);
            default:
                return new BitmapCacheKey(this);
        }
    }
}
