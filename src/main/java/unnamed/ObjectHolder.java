/*
 * Wraps one AbstractParser value together with an object number and generation, and forwards
 * readFrom to that value. toString starts with COSObject{, the number and a comma, then hands the
 * generation and closing brace to BundleUtils.append. With no value held, readFrom writes a20.b to
 * target.d and returns null.
 */
package unnamed;

import java.io.IOException;

public final class ObjectHolder extends AbstractParser implements k20 {
    public long objectNumber;
    public int generation;
    public boolean parsed = false;
    public AbstractParser value;

    public ObjectHolder(AbstractParser abstractParser) {
        this.value = abstractParser;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("COSObject{");
        sb.append(objectNumber);
        sb.append(", ");
        return BundleUtils.append(generation, "}", sb);
    }

    @Override
    public final Object readFrom(l20 target) throws IOException {
        AbstractParser abstractParser = this.value;
        if (abstractParser != null) {
            return abstractParser.readFrom(target);
        }
        target.d.write(a20.b);
        return null;
    }
}
