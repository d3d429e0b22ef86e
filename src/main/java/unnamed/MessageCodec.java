/*
 * Contract for a helper that writes, merges, checks and copies message objects, and creates,
 * compares, hashes and sizes their FieldSet values.
 */
package unnamed;

import com.bumptech.glide.load.engine.cache.DiskCache.Writer;
import java.io.IOException;

public interface MessageCodec {
    void writeTo(Object message, Writer writer, WriterOptions options) throws IOException;

    void mergeFrom(Object message, LockHolder lockHolder) throws IOException;

    void makeImmutable(Object message);

    boolean isInitialized(Object message);

    FieldSet createFieldSet();

    boolean equalsFields(FieldSet fieldSet1, FieldSet fieldSet2);

    int computeHash(FieldSet fieldSet);

    void copyInto(Object source, Object destination);

    int computeSize(FieldSet fieldSet);
}
