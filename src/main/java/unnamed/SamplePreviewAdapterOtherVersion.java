package unnamed;

/**
 * A field of SamplePreviewAdapter, moved here unchanged: a PreviewHelper (a class the tree does
 * not have) that nothing in the tree sets or reads. This file stays on left-out.txt.
 */
final class SamplePreviewAdapterOtherVersion {
    static final class SamplePreviewAdapter {
        public PreviewHelper helper;
    }
}
