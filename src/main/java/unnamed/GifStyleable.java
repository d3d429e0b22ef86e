/*
 * Attribute index constants paired with two attribute arrays for GIF views; each index is its
 * attribute's position within the matching array.
 */
package unnamed;

import com.planner.journal.R;

public abstract class GifStyleable {

    public final static int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;

    public static final int[] GifTextureView = {R.attr.gifSource, R.attr.isOpaque};
    public static final int[] GifView = {R.attr.freezesAnimation, R.attr.loopCount};

}
