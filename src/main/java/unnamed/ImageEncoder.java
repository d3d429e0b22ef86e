/*
 * Writes a decoded object to a file using Glide options and reports whether it succeeded.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import java.io.File;

public interface ImageEncoder {
    boolean encode(Object obj, File file, Options options);
}
