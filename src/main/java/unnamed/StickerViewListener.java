package unnamed;

/**
 * What an editor page that hosts a sticker canvas (EditorCanvas) is told by its tool steps: which
 * tool step was chosen, and that the sticker being handled was let go.
 */
public interface StickerViewListener {
    void onStepChanged(int step);

    void onStickerReleased();
}
