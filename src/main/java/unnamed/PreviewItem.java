package unnamed;

/**
 * One page of the full-screen preview (MultiViewAdapter2 in preview mode): the page's sample
 * image and its size, which give the shown card its ratio. The preview list the screens hand to
 * PW_FullScreenActivity holds PreviewImage (and SampleImage) entries.
 */
public interface PreviewItem {
    String getSampleImage();

    float getWidth();

    float getHeight();
}
