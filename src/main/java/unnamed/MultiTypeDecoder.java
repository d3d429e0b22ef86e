/*
 * Decodes one kind of input, chosen by type. 0 turns a File into a FileResource, 1 parses an
 * InputStream with GifDrawableType.fromStream, 2 takes a Bitmap, and any other value takes a
 * Drawable. No branch uses the width or height.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.file.FileResource;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public final class MultiTypeDecoder implements ResourceDecoder2 {

    public final int type;

    public MultiTypeDecoder(int type) {
        this.type = type;
    }

    @Override
    public final boolean canHandle(Object obj, DecodeOptions decodeOptions) {
        // Each branch returns true after a cast, so an input of the wrong class throws
        // ClassCastException instead of reporting false.
        switch (this.type) {
            case 0:
                File file = (File) obj;
                return true;
            case 1:
                InputStream inputStream = (InputStream) obj;
                return true;
            case 2:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            default:
                Drawable drawable = (Drawable) obj;
                return true;
        }
    }

    @Override
    public final DecodeResult decode(Object obj, int width, int height, DecodeOptions decodeOptions) throws IOException {
        switch (this.type) {
            case 0:
                File file = (File) obj;
                return new FileResource(file);
            case 1:
                try {
                    return new ResourceWrapper(GifDrawableType.fromStream((InputStream) obj));
                } catch (XmlParseException e) {
                    throw new IOException("Cannot load SVG from stream", e);
                }
            case 2:
                return new ResourceWrapper((Bitmap) obj, 3);
            default:
                Drawable drawable = (Drawable) obj;
                // A null Drawable gives a null result; the other branches wrap their input without
                // a null check.
                if (drawable != null) {
                    return new DrawableResource(drawable, 1);
                }
                return null;
        }
    }
}
