/*
 * Contract for reading an image's orientation and Glide image type, decoding it into a Bitmap with
 * given options, and a call to stop buffer growth.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;

public interface ImageReader {

    int getOrientation() throws IOException;

    ImageType getImageType() throws IOException;

    Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException;

    void stopGrowingBuffers();

}
