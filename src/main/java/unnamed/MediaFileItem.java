package unnamed;

/**
 * A picked media file as the image-crop job (ActionTask2 kind 23) reads it: a FileItem, of which
 * the job uses only originalPath. It adds nothing of its own; the cast in that job names it.
 */
public class MediaFileItem extends FileItem {

    public MediaFileItem() {
        super();
    }
}
