package unnamed;

import java.io.File;
import java.util.ArrayList;

/**
 * The steps an image compression runs, in order (Context.compressImage in CompressImage.kt builds
 * one and reworks the copied file with each step until the step reports it as done).
 */
public final class CompressionSpec {
    public final ArrayList<CompressionStep> steps = new ArrayList<>();

    /**
     * Adds the resolution step: the image is decoded down toward 1080 by 1080 pixels, turned
     * upright and written back (ImageCompressor). The file is the one being compressed; the step
     * reads it when it runs.
     */
    public void resize(File imageFile) {
        steps.add(new ImageCompressor());
    }
}
