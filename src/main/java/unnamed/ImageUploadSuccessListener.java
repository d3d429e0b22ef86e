package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The success listener of the image upload (MultipartImageRequest): the returned file name is
 * stored under the file's key, written into the uploaded item's URL field and reported to the
 * callback, as ImageUploadListener does; the upload code names it this way.
 */
public class ImageUploadSuccessListener extends ImageUploadListener {

    public ImageUploadSuccessListener(String fileKey, Object item, UploadCallbackContract callback, Context context, String requestJson, File file, String designId) {
        super(fileKey, item, callback, context, requestJson, file, designId);
    }
}
