package unnamed;

/**
 * Where uploaded files are served from: an uploaded cover's URL is this prefix plus the uploaded
 * file name, as ImageUploadListener builds cover URLs (the same storage preview path).
 */
public final class UploadPaths {
    public static final String baseUrl = AppConstants.previewUrl;

    private UploadPaths() {
    }
}
