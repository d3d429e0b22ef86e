package unnamed;

/**
 * The action a sticker frame icon (PW_StickerIconView) stands for. The icon view's accessors take
 * and give one, but nothing in the app reads or sets it, so the type carries no members.
 */
public interface IconEvent {
}
