/*
 * Builds Glide load data for three model types by kind: kind 1 strings starting with data:image,
 * kind 0 byte arrays, and any other kind File objects. canDecode checks the model, and decode
 * wraps it in a ModelKey with a fetcher that also receives the stored data object.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;

public final class ModelLoaderFactory implements ResourceDecoder {
    public final int kind;
    public final Object data;

    public ModelLoaderFactory(Object obj, int kind) {
        this.kind = kind;
        this.data = obj;
    }

    @Override
    public final boolean canDecode(Object obj) {
        switch (this.kind) {
            case 1:
                return obj.toString().startsWith("data:image");
            case 0:
                byte[] bytes = (byte[]) obj;
                // Byte arrays and files are always accepted; a model of another type fails the
                // cast with ClassCastException.
                return true;
            default:
                File file = (File) obj;
                return true;
        }
    }

    @Override
    public final ModelLoader.LoadData decode(Object obj, int width, int height, DecodeOptions options) {
        switch (this.kind) {
            case 1:
                return new ModelLoader.LoadData(new ModelKey(obj), new SourceFetcher(0, obj.toString(), (AdManager) this.data));
            case 0:
                byte[] bytes = (byte[]) obj;
                return new ModelLoader.LoadData(new ModelKey(bytes), new BufferFetcher(1, bytes, (GuideStep) this.data));
            default:
                File file = (File) obj;
                return new ModelLoader.LoadData(new ModelKey(file), new SourceFetcher(1, file, (AdManager) this.data));
        }
    }
}
