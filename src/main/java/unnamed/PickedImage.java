package unnamed;

/**
 * A picked file that is an image; the image pickers hand lists of these to their callbacks.
 */
public class PickedImage extends PickedFile {
}
