package unnamed;

import java.io.File;

/**
 * One step of an image compression (CompressionSpec's steps, run by Context.compressImage in
 * CompressImage.kt): the step reworks the file until it reports it as done. Its implementations
 * name the two calls differently (ImageCompressor: needsCompression and compressImage, true once
 * the image is small enough; ImageCompressor2: isSmallEnough and compress), so each pair stands
 * for the other, and isDone and next, the names the compression loop calls, for both.
 */
public interface CompressionStep {

    /** Whether the file already meets this step (ImageCompressor's name for it). */
    default boolean needsCompression(File imageFile) {
        return isSmallEnough(imageFile);
    }

    /** The file reworked once more (ImageCompressor's name for it). */
    default File compressImage(File imageFile) {
        return compress(imageFile);
    }

    /** Whether the file already meets this step (ImageCompressor2's name for it). */
    default boolean isSmallEnough(File imageFile) {
        return needsCompression(imageFile);
    }

    /** The file reworked once more (ImageCompressor2's name for it). */
    default File compress(File imageFile) {
        return compressImage(imageFile);
    }

    /** The compression loop's name: whether the file already meets this step. */
    default boolean isDone(File imageFile) {
        return needsCompression(imageFile);
    }

    /** The compression loop's name: the file reworked once more. */
    default File next(File imageFile) {
        return compressImage(imageFile);
    }

    /**
     * Whether the file already meets this step, under the format step's name (BitmapCompressor:
     * the file is already in the step's format).
     */
    default boolean isCompressed(File imageFile) {
        return needsCompression(imageFile);
    }
}
