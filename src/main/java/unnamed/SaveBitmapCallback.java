package unnamed;

/**
 * EditorCanvas's name for the preview save's subscriber: the same as
 * {@link PreviewResultConsumer}.
 */
public final class SaveBitmapCallback extends PreviewResultConsumer {
    public SaveBitmapCallback(PageFragment host, int kind) {
        super(host, kind);
    }
}
