package unnamed;

/**
 * The "logo_sticker" snapshot the editor hands the sticker colour panel for a washi or drawing
 * sticker: the sticker's saved record (StickerJson) under the name the editor's panel refresh uses.
 */
public class LogoStickerData extends StickerJson {
}
