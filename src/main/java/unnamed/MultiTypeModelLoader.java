/*
 * Turns a byte array, a string or a File into a Glide LoadData. The type fixed at construction
 * chooses the case: 0 for byte arrays, 1 for strings, any other value for files. Each result is
 * keyed by an ObjectKey of the model and fetched by a fetcher built with the shared handler, cast
 * to the handler class its case expects.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.signature.ObjectKey;
import java.io.File;

public final class MultiTypeModelLoader implements ValueDecoder {
    public final int type;
    public final Object handler;

    public MultiTypeModelLoader(Object handler, int i) {
        this.type = i;
        this.handler = handler;
    }

    @Override // unnamed.ValueDecoder
    public final boolean isSupported(Object obj) {
        switch (this.type) {
            case 0:
                byte[] bArr = (byte[]) obj;
                return true;
            case 1:
                // A string is accepted only as a data URI whose media type starts with image. Byte
                // arrays and files are always accepted.
                return obj.toString().startsWith("data:image");
            default:
                File file = (File) obj;
                return true;
        }
    }

    @Override // unnamed.ValueDecoder
    public final LoadData decode(Object obj, int i, int i2, Options options) {
        switch (this.type) {
            case 0:
                byte[] bArr = (byte[]) obj;
                return new LoadData(new ObjectKey(bArr), new ByteArrayFetcher(1, bArr, (ByteArrayHandler) this.handler));
            case 1:
                return new LoadData(new ObjectKey(obj), new StreamFetcher(0, obj.toString(), (StringHandler) this.handler));
            default:
                File file = (File) obj;
                return new LoadData(new ObjectKey(file), new StreamFetcher(1, file, (FileHandler) this.handler));
        }
    }
}
