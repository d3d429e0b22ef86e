/*
 * Decodes bitmaps in one of two modes fixed by the constructor. The no-argument form (mode 0)
 * decodes an ImageDecoder.Source through ImageHeaderDecoder with the requested size and options
 * and wraps the result with its own GuideStep pool; the pool form (mode 1) takes the next frame of
 * a GifDecoder and wraps it with the given pool.
 */
package unnamed;

import com.bumptech.glide.gifdecoder.GifDecoder;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.util.Log;

import java.io.IOException;

public final class BitmapDecoder implements ResourceDecoder2 {
    public final int mode;

    public final BitmapPool bitmapPool;

    public BitmapDecoder() {
        this.mode = 0;
        this.bitmapPool = new GuideStep(1);
    }

    public BitmapDecoder(BitmapPool bitmapPool) {
        this.mode = 1;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public final boolean canHandle(Object input, DecodeOptions options) {
        // Always answers true; mode 0 first passes the input to ImageDecoderHelper.checkSource,
        // and mode 1 only casts it, so an input that isn't a GifDecoder throws ClassCastException.
        switch (mode) {
            case 0:
                ImageDecoderHelper.checkSource(input);
                break;

            default:
                GifDecoder gifDecoder = (GifDecoder) input;
                break;
        }
        return true;
    }

    @Override
    public final DecodeResult decode(Object input, int width, int height, DecodeOptions options) throws IOException {
        switch (mode) {
            case 0:
                return decodeSource((ImageDecoder.Source) input, width, height, options);

            default:
                Bitmap bitmap = ((GifDecoder) input).getNextFrame();
                return BitmapResource.of(bitmapPool, bitmap);
        }
    }

    public BitmapResource decodeSource(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        Bitmap bitmap = ImageDecoder.decodeBitmap(source, new ImageHeaderDecoder(width, height, options));

        if (Log.isLoggable("BitmapImageDecoder", 2)) {
            bitmap.getWidth();
            bitmap.getHeight();
        }
        // The cast holds in mode 0, whose constructor stores a GuideStep.
        return new BitmapResource((GuideStep) bitmapPool, bitmap);
    }
}
