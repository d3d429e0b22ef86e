/*
 * Two kinds, Document and RenderOptions, with ordinals 0 and 1.
 */
package unnamed;

public enum DocumentKind {
    Document,
    RenderOptions;
}
