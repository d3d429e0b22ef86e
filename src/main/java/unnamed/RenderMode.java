/*
 * Four ways of rendering: direct, save layer, bitmap and render node.
 */
package unnamed;

public enum RenderMode {
    DIRECT,
    SAVE_LAYER,
    BITMAP,
    RENDER_NODE
}
