package unnamed;

/**
 * Told how one element's file upload ended (UploadCallback, for stickers, SVG stickers and PDF
 * layers): the uploaded file's name, or a failure without detail.
 */
public interface UploadListener {
    void onUploadSuccess(String uploadedFile);

    void onFailure();
}
