package unnamed;

/**
 * A sample page's image for the full-screen preview, as the sample list builds it: the preview's
 * image record (path, width, height) under the name SampleAdapter uses.
 */
public class SampleImage extends PreviewImage {
}
