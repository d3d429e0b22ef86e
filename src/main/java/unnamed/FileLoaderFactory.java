/*
 * Builds Glide load data that pairs a ModelKey with a ModelFetcher for the model, with kind
 * picking the variant: 0 accepts any model, 1 treats the model as a File, and any other kind
 * declines it. Width, height and options are ignored.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import java.io.File;

public final class FileLoaderFactory implements ResourceDecoder {
    public static final FileLoaderFactory ALWAYS;
    public final int kind;

    static {
        ALWAYS = new FileLoaderFactory(0);
    }

    public FileLoaderFactory(int i) {
        this.kind = i;
    }

    @Override
    public final boolean canDecode(Object obj) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // The cast throws ClassCastException for a model that is not a File, rather than
                // returning false.
                File file = (File) obj;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final ModelLoader.LoadData decode(Object obj, int i, int i2, DecodeOptions options) {
        switch (this.kind) {
            case 0:
                return new ModelLoader.LoadData(new ModelKey(obj), new ModelFetcher(obj, 1));
            case 1:
                File file = (File) obj;
                return new ModelLoader.LoadData(new ModelKey(file), new ModelFetcher(file, 0));
            default:
                return null;
        }
    }
}
