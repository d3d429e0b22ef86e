package unnamed;

/**
 * The "svg_sticker" snapshot the editor hands the SVG settings panel for a vector sticker: the
 * sticker's saved record (SvgStickerJson) under the name the editor's panel refresh uses.
 */
public class SvgStickerData extends SvgStickerJson {
}
